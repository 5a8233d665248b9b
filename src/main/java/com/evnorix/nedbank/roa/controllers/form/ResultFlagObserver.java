package com.evnorix.nedbank.roa.controllers.form;

import fields.FieldProperty;
import java.io.Serializable;
import app.observable.EventValue;
import state.StateOwner;

/**
 * Marks the view model once the observed value changes
 */
public final class ResultFlagObserver extends StateOwner.StateObserver<Serializable> {

    /**
     * View model
     */
    public final ConfirmationViewModel viewModel;

    /**
     * Default constructor
     *
     * @param viewModel Current form view model
     * @param owner     Owner of the observed state
     * @param source    Observed value
     */
    public ResultFlagObserver(ConfirmationViewModel viewModel, StateOwner owner, FieldProperty source) {
        // Registers with the owner for the given field.
        owner.super(source);
        // Save reference
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(EventValue<Serializable> element) {

        // Any change sets the flag, even one with a null value; it is never reset here.
        this.viewModel.resultReceived.setValue(Boolean.TRUE);
    }
}
