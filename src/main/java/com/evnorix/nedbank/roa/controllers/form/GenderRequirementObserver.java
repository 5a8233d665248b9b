/*
 * Switches which personal-detail fields are required when the recipient type changes, then
 * recomputes whether the form is valid. Only INDIVIDUAL and BUSINESS change the requirements; a
 * null event or value, any other type, or validateDetails being false leaves the fields as they
 * are.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.RecipientType;

import binding.Validation;
import app.binding.ValueBinding;
import ui.controllers.ChildControllers;
import app.observable.EventValue;

public final class GenderRequirementObserver extends ChildControllers.Subscription<RecipientType> {
    public final PersonalDetailsFormController owner;

    public GenderRequirementObserver(PersonalDetailsFormController owner, ChildControllers obj, EventValue eventValue) {
        this.owner = owner;
        obj.super(eventValue);
    }

    @Override
    public final void onChanged(EventValue<RecipientType> invocationSource) {
        boolean valid = false;
        PersonalDetailsFormController personalDetailsFormController = this.owner;
        // Requirements change only while detail validation is on; formValid below is recomputed in
        // every case.
        if (invocationSource != null && invocationSource.getValue() != null && personalDetailsFormController.validateDetails) {
            boolean individual = RecipientType.INDIVIDUAL.equals(invocationSource.getValue());
            PersonalDetailsFormController.Field businessNameField = personalDetailsFormController.businessNameField;
            PersonalDetailsFormController.Field lastNameField = personalDetailsFormController.lastNameField;
            PersonalDetailsFormController.Field firstNameField = personalDetailsFormController.firstNameField;
            ValueBinding genderField = personalDetailsFormController.genderField;
            Validation.HasErrorHolder hasErrorHolder = personalDetailsFormController.validation;
            // Individual: gender, first name and last name join the validation group with
            // required-message keys, and business name leaves it and loses its requirement.
            if (individual) {
                hasErrorHolder.add(genderField, firstNameField, lastNameField);
                genderField.setRequired("gender_required");
                firstNameField.setRequiredText("first_name_required");
                lastNameField.setRequiredText("last_name_required");
                hasErrorHolder.remove(businessNameField);
                businessNameField.clearRequired();
            } else if (RecipientType.BUSINESS.equals(invocationSource.getValue())) {
                hasErrorHolder.add(businessNameField);
                businessNameField.setRequiredText("business_name_required");
                hasErrorHolder.remove(genderField, firstNameField, lastNameField);
                genderField.clearRequired();
                firstNameField.clearRequired();
                lastNameField.clearRequired();
            }
        }
        // valid is never set to true, so formValid is true only when detail validation is off or
        // the group reports TRUE. Example: validateDetails true and a null group value gives
        // false.
        personalDetailsFormController.formValid.setValue(!personalDetailsFormController.validateDetails
                || Boolean.TRUE.equals(personalDetailsFormController.validation.valid.getValue()) ? true : valid);
    }
}
