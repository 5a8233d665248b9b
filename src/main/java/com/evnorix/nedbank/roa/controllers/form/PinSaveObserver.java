package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.views.ValidatedLayout;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import observe.Observing;
import property.Property;
import validation.ValidationException;

/**
 * Validates the phone number on submit and shows the result on the layout.
 */
public final class PinSaveObserver extends Observing.BoundObserver<Boolean> {

    public final PhoneNumberView outer;

    public final ValidatedLayout layout;

    /**
     * Version at construction time
     */
    public final int lastVersion;

    /**
     * Default constructor
     *
     * @param outer  View that hosts the object
     * @param view   Observing view
     * @param source Observed trigger
     * @param layout Layout showing the validation state
     */
    public PinSaveObserver(PhoneNumberView outer, LifecycleBinding view, Property source, ValidatedLayout layout) {
        // Registers with the observing view for the submit trigger.
        view.super(source);

        this.outer = outer;
        this.layout = layout;
        // Initialize
        this.lastVersion = outer.viewModel.submitted.getVersion();
    }

    @Override
    public final void onChanged(EventValue<Boolean> element) {
        // Is valid
        if (element != null && lastVersion != element.getVersion()) {

            if (Boolean.TRUE.equals(element.getValue())) {

                // The error is cleared first, so only the current outcome stays visible.
                layout.showError(false);

                try {
                    // Success is signalled by the absence of an exception; a ValidationException
                    // marks the field as invalid.
                    this.outer.viewModel.numberField.validate();

                    layout.showValid(true);

                } catch (ValidationException exception) {

                    layout.showError(true);
                }
            }
        }
    }
}
