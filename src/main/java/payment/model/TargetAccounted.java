/*
 * Target account number of a transfer, keyed "toAccountNumber" like the other destination types.
 */
package payment.model;

public interface TargetAccounted extends java.io.Serializable {

    String TO_ACCOUNT_NUMBER = "toAccountNumber";

    String getTargetAccountNumber();
}
