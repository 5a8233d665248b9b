/*
 * DatedTransfer whose date is the withdrawal date, keyed "withdrawalDate".
 */
package payment.model;

import app.model.ApiDate;

public interface WithdrawalDated extends DatedTransfer {

    String WITHDRAWAL_DATE = "withdrawalDate";

    ApiDate getWithdrawalDate();
}
