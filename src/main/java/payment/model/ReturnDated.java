/*
 * DatedTransfer whose date is the return date, keyed "returnDate".
 */
package payment.model;

import app.model.ApiDate;

public interface ReturnDated extends DatedTransfer {

    String RETURN_DATE = "returnDate";

    ApiDate getReturnDate();
}
