/*
 * On a new mode selection, fills an empty text form with the holder's default value, and for mode
 * NONE sets the holder's required flag to true.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.controllers.form.NotificationModeHolder.Mode;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.PersistentValue;

public final class SelectionChangeListener extends ChildControllers.Subscription<Mode> {
    public int lastIndex;
    public final NotificationModeHolder owner;

    public SelectionChangeListener(NotificationModeHolder owner, ChildControllers childControllers, PersistentValue persistentValue) {
        childControllers.super(persistentValue);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Mode> eventValue) {
        if (eventValue != null) {
            // Only a change in event index counts as a new selection, and existing text is kept;
            // lastIndex starts at 0, so an event with index 0 never prefills.
            if (eventValue.index() != this.lastIndex && (this.owner.textForm.getText() == null || this.owner.textForm.getText().isEmpty())) {
                ContactFormController contactFormController = this.owner.textForm;
                contactFormController.binding.setText(this.owner.defaultValue);
            }
            // Stored on every event, even when nothing was filled.
            this.lastIndex = eventValue.index();
            if (Mode.NONE.equals(eventValue.getValue())) {
                this.owner.required.setValue(true);
            }
        }
    }
}
