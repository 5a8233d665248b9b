/*
 * Account number with a SWIFT code; SWIFT_CODE also names the JSON field in
 * SwiftCodeValidateRequest.
 */
package payment.model;

import java.io.Serializable;

public interface SwiftAccount extends Serializable {

    String TO_ACCOUNT_NUMBER = "toAccountNumber";
    String SWIFT_CODE = "swiftCode";

    String getAccountNumber();
    String getSwiftCode();
}
