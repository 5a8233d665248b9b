/*
 * Source and target sub-account numbers for a transfer, each paired with its own string key.
 */
package payment.model;

import java.io.Serializable;

public interface SubAccountTransfer extends Serializable {

    String FROM_SUB_ACCOUNT_NUMBER = "fromSubAccountNumber";
    String TO_SUB_ACCOUNT_NUMBER = "toSubAccountNumber";

    String getFromSubAccountNumber();
    String getToSubAccountNumber();
}
