/*
 * Forwards the email form's validity flag to the holder's required flag, but only in modes where
 * email counts.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.controllers.form.NotificationModeHolder.Mode;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.BooleanValue;

public final class EmailRequiredListener extends ChildControllers.Subscription<Boolean> {
    public final NotificationModeHolder owner;

    public EmailRequiredListener(NotificationModeHolder owner, ChildControllers childControllers, BooleanValue booleanValue) {
        childControllers.super(booleanValue);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        // In any other mode the flag is ignored; a null mode matches nothing because equals is
        // called on the constants.
        if (Mode.ALL_REQUIRED.equals(this.owner.mode.getValue()) || Mode.EMAIL.equals(this.owner.mode.getValue())) {
            this.owner.required.setValue((Boolean) eventValue.getValue());
        }
    }
}
