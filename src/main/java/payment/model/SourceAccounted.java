/*
 * Source account number of a transfer, keyed "fromAccountNumber".
 */
package payment.model;

public interface SourceAccounted extends java.io.Serializable {

    String FROM_ACCOUNT_NUMBER = "fromAccountNumber";

    String getSourceAccountNumber();
}
