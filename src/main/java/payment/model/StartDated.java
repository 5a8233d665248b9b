/*
 * DatedTransfer whose date is the start of a range, keyed "dateFrom".
 */
package payment.model;

import app.model.ApiDate;

public interface StartDated extends DatedTransfer {

    String DATE_FROM = "dateFrom";

    ApiDate getDateFrom();
}
