/*
 * Form controller for a contact's mobile number, built over the given contact details, that
 * reports "mobileNumber" as its field name. The beneficiary controller is kept as owner.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.BaseFormController;
import payment.model.ContactDetails;
import app.config.SessionController;

public final class MobileNumberFormController extends BaseFormController {
    public final BeneficiaryController owner;

    public MobileNumberFormController(BeneficiaryController controller, SessionController session, ContactDetails data) {
        super(session, data);
        owner = controller;
    }

    @Override
    public final String getFieldName() {
        return "mobileNumber";
    }
}
