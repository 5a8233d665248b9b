/*
 * Beneficiary name and an identifier; only the name has a string key.
 */
package payment.model;

import java.io.Serializable;

public interface BeneficiaryDetails extends Serializable {

    String BENEFICIARY_NAME = "beneficiaryName";

    String getBeneficiaryName();
    String getId();
}
