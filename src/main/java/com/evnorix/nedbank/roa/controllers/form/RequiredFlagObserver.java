/*
 * Recomputes formValid whenever the watched boolean changes: true when detail validation is off,
 * otherwise true only if the group's valid value is TRUE, with null counting as false. The event's
 * own value is ignored.
 */
package com.evnorix.nedbank.roa.controllers.form;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.BooleanValue;

public final class RequiredFlagObserver extends ChildControllers.Subscription<Boolean> {
    public final PersonalDetailsFormController owner;

    public RequiredFlagObserver(PersonalDetailsFormController owner, ChildControllers obj, BooleanValue booleanValue) {
        this.owner = owner;
        obj.super(booleanValue);
    }

    @Override
    public final void onChanged(EventValue<Boolean> invocationSource) {
        PersonalDetailsFormController personalDetailsFormController = this.owner;
        personalDetailsFormController.formValid.setValue(!personalDetailsFormController.validateDetails
                || Boolean.TRUE.equals(personalDetailsFormController.validation.valid.getValue()));
    }
}
