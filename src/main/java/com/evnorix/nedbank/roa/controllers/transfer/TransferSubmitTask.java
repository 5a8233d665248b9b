/*
 * One-shot listener for an option chosen on a transfer details page. It detaches on the first
 * event and shows the beneficiary editor for the stored beneficiary.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary2;

import app.beneficiaries.BeneficiaryEditController;
import binding.ObserverGroup;
import app.observable.EventValue;
import navigation.Screen;
import app.observable.ObservableValue;

public final class TransferSubmitTask extends ObserverGroup.Observer<Integer> {

    public final TransferController.DetailsPage controller;

    public final Beneficiary2 beneficiary;

    public TransferSubmitTask(final TransferController.DetailsPage controller, final ObserverGroup owner, final ObservableValue subject,
            final Beneficiary2 beneficiary) {
        this.controller = controller;
        this.beneficiary = beneficiary;

        owner.super(subject);
    }

    @Override
    public final void onChanged(final EventValue<Integer> value) {

        // Unbinding comes first, so any event, including a null value or another option, ends the
        // listening.
        unbind();

        // Option 2 opens the beneficiary editor.
        if (value.getValue() != null && 2 == value.getValue().intValue()) {

            // The editor receives the page owner's currently selected items along with the
            // beneficiary.
            final Screen screen = new BeneficiaryEditController(controller.getSession(), beneficiary,
                controller.owner.selectedItems.getValue());
            screen.show(screen, 0);
        }
    }
}
