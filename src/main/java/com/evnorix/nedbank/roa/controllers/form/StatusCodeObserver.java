package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.TransferResponse;
import fields.FieldProperty;
import fields.ValueField;
import app.observable.EventValue;
import state.StateOwner;

/**
 * Maps the status code to the form's editable state and its result flag whenever the response
 * changes.
 */
public final class StatusCodeObserver extends StateOwner.StateObserver<TransferResponse> {

    /**
     * Form view model
     */
    public final ConfirmationViewModel viewModel;

    /**
     * Status code field that is read on every change; the response itself is not inspected.
     */
    public final ValueField source;

    /**
     * Constructor
     *
     * @param viewModel  View model that hosts the object
     * @param owner      Owner of the observed state
     * @param trigger    Observed response
     * @param statusCode Status code source
     */
    public StatusCodeObserver(ConfirmationViewModel viewModel, StateOwner owner, FieldProperty trigger,
                              StatusViewModel.StatusCodeField statusCode) {
        owner.super(trigger);

        this.viewModel = viewModel;
        this.source = statusCode;
    }

    @Override
    public final void onChanged(EventValue<TransferResponse> element) {
        // Valid status code
        final Integer value = (Integer) this.source.getValue();
        if (value != null) {
            // The form stays editable except for codes 250, 259, 260 and 261.
            this.viewModel.editable.setValue(250 != value
                    && 259 != value
                    && 260 != value
                    && 261 != value);

            // 250 and 259 set the result to FALSE, while 260 and 261 set it to TRUE; other codes
            // leave the flag unchanged.
            if (250 == value || 259 == value) {
                this.viewModel.resultFlag.setState(Boolean.FALSE);
            } else if (260 == value || 261 == value) {
                this.viewModel.resultFlag.setState(Boolean.TRUE);
            }
        }
    }
}
