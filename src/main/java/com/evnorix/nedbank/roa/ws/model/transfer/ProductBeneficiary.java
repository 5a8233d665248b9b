/*
 * Describes a product beneficiary with a beneficiary code, a product code and a service provider
 * code, on top of self-description and a phone contact. The FIELD constants name the keys for
 * these and related values.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import payment.model.PhoneContact;
import payment.model.SelfDescribed;

public interface ProductBeneficiary extends SelfDescribed, PhoneContact {

    String FIELD_PRODUCT_CODE = "productCode";
    String FIELD_DESCRIPTION = "description";
    String FIELD_MOBILE_NUMBER = "mobileNumber";
    String FIELD_ACCOUNT_NUMBER = "accountNumber";
    String FIELD_BENEFICIARY_CODE = "beneficiaryCode";
    String FIELD_SERVICE_PROVIDER_CODE = "serviceProviderCode";

    String getBeneficiaryCode();

    String getProductCode();

    String getServiceProviderCode();
}
