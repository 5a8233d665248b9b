/*
 * DatedTransfer whose date is an expiry date, keyed "expiryDate".
 */
package payment.model;

import app.model.ApiDate;

public interface ExpiryDated extends DatedTransfer {

    String EXPIRY_DATE = "expiryDate";

    ApiDate getExpiryDate();

}
