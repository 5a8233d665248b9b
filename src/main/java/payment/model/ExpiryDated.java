package payment.model;

import common.ApiDate;

/**
 * Dated transfer with an expiry date.
 */
public interface ExpiryDated extends DatedTransfer {

    String EXPIRY_DATE = "expiryDate";

    ApiDate getExpiryDate();

}
