/*
 * When a contact is picked, copies its name into the details form, marks the contact as loaded and
 * clears the session's selected contact so it is consumed once.
 */
package com.evnorix.nedbank.roa.controllers.form;

import contact.ContactEntry;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.config.SessionController;
import app.observable.ObservableValue;

public final class ContactLoadListener extends ChildControllers.ValueSubscription<ContactEntry> {
    public final DetailsFormController owner;

    public ContactLoadListener(DetailsFormController owner, ChildControllers childControllers, ObservableValue observableValue) {
        childControllers.super(observableValue);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<ContactEntry> eventValue) {
        // A null contact is ignored; a contact without a name still sets contactLoaded and clears
        // the selection.
        if (eventValue.getValue() != null) {
            String name = eventValue.getValue().name;
            if (name != null) {
                this.owner.nameBinding.setText(eventValue.getValue().name);
            } else if (eventValue.getValue().name != null) {
                this.owner.nameBinding.setText(eventValue.getValue().name);
            }
            this.owner.contactLoaded.setValue(true);
            ((SessionController) this.owner.getSession()).selectedContact.setValue(null);
        }
    }
}
