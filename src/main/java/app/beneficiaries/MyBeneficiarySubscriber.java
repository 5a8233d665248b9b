/*
 * Forwards a single own beneficiary published under "my_beneficiary" to the screen's
 * selectedBeneficiary, after passing it through withSelected(false). lastVersion starts at the
 * count rule's selection version and is replaced on every event, so an event repeating the
 * previous version is ignored.
 */
package app.beneficiaries;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class MyBeneficiarySubscriber extends ChildControllers.ValueSubscription<Beneficiary> {
    public final BeneficiarySection section;
    public final BeneficiaryScreen screen;
    public int lastVersion;

    public MyBeneficiarySubscriber(BeneficiaryScreen beneficiaryScreen, ChildControllers childControllers, PersistentValue persistentValue, MyBeneficiaryCountRule myBeneficiaryCountRule) {
        childControllers.super("my_beneficiary", persistentValue);
        this.screen = beneficiaryScreen;
        this.section = myBeneficiaryCountRule;
        this.lastVersion = myBeneficiaryCountRule.selection.getVersion();
    }

    @Override
    public final void onChanged(EventValue<Beneficiary> eventValue) {
        // A null value or an unchanged version leaves selectedBeneficiary as it was.
        if (!(eventValue.getValue() == null || this.lastVersion == eventValue.getVersion())) {
            // The value stored is whatever withSelected(false) returns.
            this.screen.selectedBeneficiary.setValue(eventValue.getValue().withSelected(false));
        }
        this.lastVersion = eventValue.getVersion();
    }
}
