/*
 * Waits for a beneficiary list load and stops listening as soon as any state arrives. If that
 * state is successful, it opens a BeneficiaryTransferController with the loaded beneficiaries.
 */
package app.accounts;

import app.config.SessionController;
import app.observable.EventValue;
import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.controllers.transfer.BeneficiaryTransferController;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import navigation.ServiceTask;
import ui.controllers.ChildControllers;
import ui.controllers.LoadState;

import java.util.ArrayList;

public final class BeneficiaryListener
extends ChildControllers.Subscription<LoadState<ArrayList<Beneficiary>>> {
    public final TransferFlow controller;

    public BeneficiaryListener(TransferFlow transferFlow, ChildControllers childControllers, PersistentValue persistentValue) {
        childControllers.super(persistentValue);
        this.controller = transferFlow;
    }

    @Override
    public final void onChanged(EventValue<LoadState<ArrayList<Beneficiary>>> eventValue) {
        if (eventValue.getValue() != null) {
            // Unbinding comes before the success check, so a failed state is seen once and no
            // transfer screen follows.
            this.unbind();
            if (eventValue.getValue().isSuccessful()) {
                // Uses the TransferFlow's session and hands over the loaded data list; the second
                // argument is null.
                ServiceTask task = new BeneficiaryTransferController((SessionController)this.controller.getSession(), null, (ArrayList)eventValue.getValue().data);
                task.navigate(task, 0);
            }
        }
    }
}
