package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Branch;
import app.observable.EventValue;
import property.ObjectProperty;
import app.cache.LoadResult;
import state.StateOwner;

/**
 * Observer for when the state of the {@link Branch} data changes
 */
public final class BeneficiaryDataObserver extends StateOwner.StateObserver<LoadResult<Branch>> {

    /**
     * Form view model
     */
    public final BeneficiaryViewModel viewModel;

    /**
     * Default constructor
     *
     * @param viewModel Form view model
     * @param owner     Owner of the observed state
     * @param source    Observed load result
     */
    public BeneficiaryDataObserver(BeneficiaryViewModel viewModel, StateOwner owner, ObjectProperty source) {
        // Registers this observer with the state owner for the given branch load result.
        owner.super(source);

        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(EventValue<LoadResult<Branch>> element) {
        // Is valid
        if (element != null && element.getValue() != null) {
            // Consumed before the success check, so a failed load is also handled only once and
            // leaves the selection unchanged.
            consume();

            if (element.getValue().isSuccess()) {

                // Set synchronously, unlike the posted selections in the bank load observer.
                viewModel.branchField.selection.setValue(element.getValue().value);
            }
        }
    }
}
