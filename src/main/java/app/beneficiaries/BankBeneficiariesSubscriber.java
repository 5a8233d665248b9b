/*
 * Copies a bank beneficiary list published under the key "bank_beneficiaries" into the screen's
 * bankBeneficiaries value, calling withSelected(true) on each entry first. On every event it also
 * recomputes the screen's combined beneficiary count from the client's list and the bank's list.
 * The version taken at construction from the count rule's selection lets it skip an event whose
 * version matches the one it handled last, but the count is refreshed either way.
 */
package app.beneficiaries;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;

import java.util.ArrayList;
import java.util.Iterator;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class BankBeneficiariesSubscriber extends ChildControllers.ValueSubscription<ArrayList<Beneficiary>> {
    public final BeneficiarySection section;
    public final BeneficiaryScreen screen;
    /**
     * Version of the last event seen; it starts at the rule's selection version, so a first event
     * carrying that same version is not copied.
     */
    public int lastVersion;

    public BankBeneficiariesSubscriber(BeneficiaryScreen beneficiaryScreen, ChildControllers childControllers, PersistentValue persistentValue, BankBeneficiaryCountRule bankBeneficiaryCountRule) {
        childControllers.super("bank_beneficiaries", persistentValue);
        this.screen = beneficiaryScreen;
        this.section = bankBeneficiaryCountRule;
        this.lastVersion = bankBeneficiaryCountRule.selection.getVersion();
    }

    @Override
    public final void onChanged(EventValue<ArrayList<Beneficiary>> eventValue) {
        // A null list or a version equal to lastVersion skips the copy; with lastVersion 3, an
        // event of version 3 leaves bankBeneficiaries untouched, while version 4 copies it.
        if (!(eventValue.getValue() == null || this.lastVersion == eventValue.getVersion())) {
            Iterator<Beneficiary> it = eventValue.getValue().iterator();
            while (it.hasNext()) {
                it.next().withSelected(true);
            }
            this.screen.bankBeneficiaries.setValue(eventValue.getValue());
        }
        // Updated even when the copy was skipped, so the next event is compared against this one.
        this.lastVersion = eventValue.getVersion();
        // A null list counts as zero: 5 own entries with a null bank list give 5, while 5 and 2
        // give 7.
        this.screen.beneficiaryCount.setValue(Integer.valueOf((this.screen.myBeneficiaries.getValue() == null ? 0 : ((ArrayList) this.screen.myBeneficiaries.getValue()).size()) + (this.screen.bankBeneficiaries.getValue() == null ? 0 : ((ArrayList) this.screen.bankBeneficiaries.getValue()).size())));
    }
}
