/*
 * Waits for a beneficiary lookup to finish and hands a found beneficiary to the withdrawal form.
 * The first non-null result unbinds this subscription, so later lookup values are ignored. That
 * result also clears the controller's lookupPending flag, whether or not a beneficiary was found.
 */
package notice.withdrawal;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import ui.controllers.LookupResult;

public final class BeneficiaryLookupObserver extends ChildControllers.Subscription<LookupResult<Beneficiary>> {
    public final WithdrawalFormController form;

    public BeneficiaryLookupObserver(WithdrawalFormController withdrawalFormController, ChildControllers childControllers, PersistentValue persistentValue) {
        this.form = withdrawalFormController;
        childControllers.super(persistentValue);
    }

    @Override
    public final void onChanged(EventValue<LookupResult<Beneficiary>> eventValue) {
        if (eventValue != null && eventValue.getValue() != null) {
            unbind();
            WithdrawalFormController form = this.form;
            form.lookupPending = false;
            // A not-found result leaves the beneficiary field unchanged.
            if (eventValue.getValue().isFound()) {
                form.beneficiaryForm.beneficiary.setValue((Beneficiary) eventValue.getValue().value);
            }
        }
    }
}
