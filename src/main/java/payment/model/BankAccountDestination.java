/*
 * Destination bank account given by account number, branch code and bank code, each with a string
 * key that mirrors its getter.
 */
package payment.model;

import java.io.Serializable;

public interface BankAccountDestination extends Serializable {

    String TO_ACCOUNT_NUMBER = "toAccountNumber";
    String TO_BRANCH_CODE = "toBrancheCode";
    String TO_BANK_CODE = "toBankCode";

    String getAccountNumber();
    String getToBrancheCode();
    String getBankCode();
}
