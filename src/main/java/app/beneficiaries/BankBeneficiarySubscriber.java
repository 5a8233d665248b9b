/*
 * Forwards a single bank beneficiary published under "bank_beneficiary" to the screen's
 * selectedBeneficiary, after passing it through withSelected(true). It skips events the same way
 * the list subscribers do: lastVersion starts at the count rule's selection version and is
 * replaced on every event, so an event repeating the previous version is ignored.
 */
package app.beneficiaries;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class BankBeneficiarySubscriber extends ChildControllers.ValueSubscription<Beneficiary> {
    public final BeneficiarySection section;
    public final BeneficiaryScreen screen;
    public int lastVersion;

    public BankBeneficiarySubscriber(BeneficiaryScreen beneficiaryScreen, ChildControllers childControllers, PersistentValue persistentValue, BankBeneficiaryCountRule bankBeneficiaryCountRule) {
        childControllers.super("bank_beneficiary", persistentValue);
        this.screen = beneficiaryScreen;
        this.section = bankBeneficiaryCountRule;
        this.lastVersion = bankBeneficiaryCountRule.selection.getVersion();
    }

    @Override
    public final void onChanged(EventValue<Beneficiary> eventValue) {
        // A null value or an unchanged version leaves selectedBeneficiary as it was.
        if (!(eventValue.getValue() == null || this.lastVersion == eventValue.getVersion())) {
            // The value stored is whatever withSelected(true) returns.
            this.screen.selectedBeneficiary.setValue(eventValue.getValue().withSelected(true));
        }
        this.lastVersion = eventValue.getVersion();
    }
}
