package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.TransferDetails;
import app.observable.EventValue;
import property.ObjectProperty;
import app.cache.LoadResult;
import state.StateOwner;

/**
 * Observer for when the state of the {@link TransferDetails} data changes
 */
public final class TransferDataObserver extends StateOwner.StateObserver<LoadResult<TransferDetails>> {

    /**
     * Form view model
     */
    public final TransferViewModel viewModel;

    /**
     * Default constructor
     *
     * @param viewModel Form view model
     * @param owner     Owner of the observed state
     * @param source    Observed load result
     */
    public TransferDataObserver(TransferViewModel viewModel, StateOwner owner, ObjectProperty source) {
        // Registers this observer with the state owner for the given transfer details load result.
        owner.super(source);

        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(EventValue<LoadResult<TransferDetails>> element) {
        // Is valid
        if (element != null && element.getValue() != null) {
            // Consumed whether or not the load succeeded; only a success changes the selected
            // details.
            consume();

            if (element.getValue().isSuccess()) {

                viewModel.detailsField.selection.setValue(element.getValue().value);
            }
        }
    }
}
