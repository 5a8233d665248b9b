/*
 * Carries a prepaid type as a plain string, keyed "prepaidType".
 */
package payment.model;

import java.io.Serializable;

public interface PrepaidTyped extends Serializable {

    String PREPAID_TYPE = "prepaidType";

    String getPrepaidType();
}
