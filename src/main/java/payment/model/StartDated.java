package payment.model;

import common.ApiDate;

/**
 * Dated transfer with a start date under the "dateFrom" key.
 */
public interface StartDated extends DatedTransfer {

    String DATE_FROM = "dateFrom";

    ApiDate getDateFrom();
}
