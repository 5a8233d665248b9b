/*
 * Reformats a phone string whenever the version of its value changes. It resets the controller's
 * formatting for the current contact source, then formats the value with the session's current
 * PhoneFormatter. The formatted text is stored back on the BaseFormController.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbanklib.util.PhoneFormatter;
import app.observable.ObservableValue;
import app.observable.EventValue;
import app.config.SessionController;
import ui.controllers.ChildControllers;

public final class FormattedValueObserver extends ChildControllers.ValueSubscription<String> {

    /**
     * Version of the last event seen; it starts at 0, so an event carrying version 0 is not
     * formatted.
     */
    public int lastValue;
    public final BaseFormController outer;

    public FormattedValueObserver(BaseFormController outer, ChildControllers parentController, ObservableValue observable) {
        parentController.super(observable);
        this.outer = outer;
    }

    @Override
    public final void onChanged(EventValue<String> value) {
        if (lastValue != value.version()) {
            outer.resetFormatting(outer.phoneController.contactSource.getValue());
            PhoneFormatter phoneFormatter = ((SessionController) outer.getContext()).phoneFormatters.current();
            outer.setFormattedValue(phoneFormatter.format(value.getValue()));
        }
        // The version is recorded on every event, so a redelivered event with the same version
        // does no work.
        lastValue = value.version();
    }
}
