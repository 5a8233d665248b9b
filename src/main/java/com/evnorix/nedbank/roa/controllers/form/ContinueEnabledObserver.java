package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.TransferResponse;
import fields.FieldProperty;
import fields.Validation;
import app.observable.EventValue;
import state.StateOwner;

/**
 * Observer for when the state of the {@link TransferResponse} data changes
 */
public final class ContinueEnabledObserver extends StateOwner.ChangeObserver<TransferResponse> {

    /**
     * View model whose validators gain or lose the status code field.
     */
    public final StatusViewModel outer;

    /**
     * Default constructor
     *
     * @param outer  View model that hosts the object
     * @param owner  Owner of the observed state
     * @param source Observed response
     */
    public ContinueEnabledObserver(StatusViewModel outer, StateOwner owner, FieldProperty source) {
        // Registers with the owner for the response field.
        owner.super(source);

        this.outer = outer;
    }

    @Override
    public final void onChanged(EventValue<TransferResponse> element) {
        // When validation is disabled the status code rule is always removed, whatever the
        // response.
        boolean enabled = this.outer.validationEnabled;
        StatusViewModel.StatusCodeField statusCode = this.outer.statusCode;
        Validation.Rules validators = this.outer.validators;
        // Has data
        if (enabled && element != null && element.getValue() != null && !element.getValue().getItems().isEmpty()) {
            // Added only for a non-null response with at least one item; getItems is assumed to
            // return non-null.
            validators.add(statusCode);
        } else {
            validators.remove(statusCode);
        }
    }
}
