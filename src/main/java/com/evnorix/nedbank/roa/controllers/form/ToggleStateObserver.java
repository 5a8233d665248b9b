package com.evnorix.nedbank.roa.controllers.form;

import app.observable.EventValue;
import property.BooleanProperty;
import state.StateOwner;

/**
 * Observer for when the state of the {@link Boolean} data changes
 */
public final class ToggleStateObserver extends StateOwner.StateObserver<Boolean> {

    /**
     * Form view model
     */
    public final ConfirmationViewModel viewModel;

    /**
     * Default constructor
     *
     * @param viewModel Form view model
     * @param owner     Owner of the observed state
     * @param source    Observed flag
     */
    public ToggleStateObserver(ConfirmationViewModel viewModel, StateOwner owner, BooleanProperty source) {
        // Registers with the owner for the flag; the flag's value is not read.
        owner.super(source);

        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(EventValue<Boolean> element) {
        // Any change to the flag re-reads the checkbox; a null checked value counts as not
        // accepted.
        viewModel.accepted.setValue(Boolean.TRUE.equals(viewModel.termsField.checked.getValue()));
    }
}
