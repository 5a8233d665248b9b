/*
 * Defines what a payment beneficiary exposes. It combines the payment model contracts for
 * description, details, self-description, notification contacts, bank destination, payment
 * reasons, traveller and address data, and adds an identifier and a scope.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryScope;

import payment.model.AddressDetails;
import payment.model.BankAccountDestination;
import payment.model.BeneficiaryDescription;
import payment.model.BeneficiaryDetails;
import payment.model.NotificationContacts;
import payment.model.PaymentReasons;
import payment.model.SelfDescribed;
import payment.model.TravellerDetails;

public interface Beneficiary extends BeneficiaryDescription,
                                     BeneficiaryDetails,
                                     SelfDescribed,
                                     NotificationContacts,
                                     BankAccountDestination,
                                     PaymentReasons,
                                     TravellerDetails,
                                     AddressDetails {

    /**
     * These constants are key names. They match the serialized names of the id and type fields in
     * BeneficiaryTransfer.
     */
    String FIELD_BENEFICIARY_ID = "beneficiaryId";
    String FIELD_BENEFICIARY_TYPE = "beneficiaryType";

    String getBeneficiaryId();

    BeneficiaryScope getBeneficiaryType();
}
