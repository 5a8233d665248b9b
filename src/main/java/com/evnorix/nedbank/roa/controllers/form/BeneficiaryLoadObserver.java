package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Bank;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Branch;
import app.observable.EventValue;
import property.ObjectProperty;
import app.cache.LoadResult;
import state.StateOwner;

/**
 * Observer for the process of loading and selecting the possible {@link Bank} value
 */
public final class BeneficiaryLoadObserver extends StateOwner.StateObserver<LoadResult<Bank>> {

    /**
     * Form view model
     */
    public final BeneficiaryViewModel viewModel;

    /**
     * Current beneficiary data state
     */
    public final BeneficiaryState data;

    /**
     * Default constructor
     *
     * @param viewModel View model that hosts the object
     * @param owner     Owner of the observed state
     * @param source    Observed load result
     * @param data      Current beneficiary data state
     */
    public BeneficiaryLoadObserver(BeneficiaryViewModel viewModel, StateOwner owner, ObjectProperty source,
                                   BeneficiaryState data) {
        // Binds this observer to the state owner as an inner instance, so the owner decides when
        // changes for the source are delivered.
        owner.super(source);

        this.viewModel = viewModel;
        // Save reference
        this.data = data;
    }

    @Override
    public final void onChanged(EventValue<LoadResult<Bank>> element) {
        // Is valid
        if (element != null && element.getValue() != null) {
            // Marks the load result as handled as soon as it is seen, even a failed one, so the
            // same result is not delivered again.
            consume();

            if (element.getValue().isSuccess()) {

                Branch vb;
                // On success the value is used without a null check; a successful result carrying
                // no bank would fail on the branch lookup.
                Bank value = element.getValue().value;
                // Save local
                viewModel.bankField.selection.postValue(value);

                // Select the first and only branch
                vb = value.getBranches() != null && value.getBranches().size() == 1 ? value.getBranches().get(0) : null;

                // With no branches, or with two or more, the branch selection is cleared to null
                // so that the user has to pick one.
                viewModel.branchField.selection.postValue(vb);

                String code = this.data.details.code.getValue();

                // The code comes from the saved details, not from the loaded bank, so it survives
                // the reload.
                viewModel.code.setValue(code);
            }
        }
    }
}
