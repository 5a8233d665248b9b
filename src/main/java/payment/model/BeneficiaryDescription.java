/*
 * Adds the description shown to the beneficiary to the Description marker.
 */
package payment.model;

public interface BeneficiaryDescription extends Description {

    String DESCRIPTION_BENEFICIARY = "descriptionBeneficiary";

    String getDescriptionBeneficiary();
}
