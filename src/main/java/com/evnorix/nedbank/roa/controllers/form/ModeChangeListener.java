/*
 * Reapplies which notification inputs are required whenever the holder's mode changes.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.controllers.form.NotificationModeHolder.Mode;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.PersistentValue;

public final class ModeChangeListener extends ChildControllers.Subscription<Mode> {
    public final NotificationModeHolder owner;

    public ModeChangeListener(NotificationModeHolder owner, ChildControllers childControllers, PersistentValue persistentValue) {
        childControllers.super("REQUIRED", persistentValue);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Mode> eventValue) {
        if (eventValue == null || eventValue.getValue() == null) {
            return;
        }
        // Both forms are reset before the new mode is applied. Afterwards only the forms that the
        // new mode names get makeRequired; for example, ordinal 3 calls it on textForm alone.
        this.owner.textForm.clear();
        this.owner.mainForm.refresh();
        // Dispatches on the mode's declaration order
        switch (eventValue.getValue().ordinal()) {
            // Ordinals 0 and 1, and any ordinal above 4, add no requirement after the reset.
            case 2:
                this.owner.textForm.makeRequired();
                this.owner.mainForm.makeRequired();
                break;
            case 3:
                this.owner.textForm.makeRequired();
                break;
            case 4:
                this.owner.mainForm.makeRequired();
                break;
        }
    }
}
