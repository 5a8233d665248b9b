/*
 * Copies the client's own beneficiary list, published under "my_beneficiaries", into the screen's
 * myBeneficiaries value, calling withSelected(false) on each entry first. On every event it also
 * recomputes the screen's combined count from both lists. The version taken at construction from
 * the count rule's selection lets it skip an event whose version matches the one it handled last,
 * but the count is refreshed either way.
 */
package app.beneficiaries;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;

import java.util.ArrayList;
import java.util.Iterator;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class MyBeneficiariesSubscriber extends ChildControllers.ValueSubscription<ArrayList<Beneficiary>> {
    public final BeneficiarySection section;
    public final BeneficiaryScreen screen;
    /**
     * Version of the last event seen; it starts at the rule's selection version, so a first event
     * carrying that version is not copied.
     */
    public int lastVersion;

    public MyBeneficiariesSubscriber(BeneficiaryScreen beneficiaryScreen, ChildControllers childControllers, PersistentValue persistentValue, MyBeneficiaryCountRule myBeneficiaryCountRule) {
        childControllers.super("my_beneficiaries", persistentValue);
        this.screen = beneficiaryScreen;
        this.section = myBeneficiaryCountRule;
        this.lastVersion = myBeneficiaryCountRule.selection.getVersion();
    }

    @Override
    public final void onChanged(EventValue<ArrayList<Beneficiary>> eventValue) {
        // A null list or an unchanged version skips the copy; with lastVersion 2, an event of
        // version 2 changes nothing, while version 5 copies it.
        if (!(eventValue.getValue() == null || this.lastVersion == eventValue.getVersion())) {
            Iterator<Beneficiary> it = eventValue.getValue().iterator();
            while (it.hasNext()) {
                it.next().withSelected(false);
            }
            this.screen.myBeneficiaries.setValue(eventValue.getValue());
        }
        // Updated even when the copy was skipped, so each event is compared against the one before
        // it.
        this.lastVersion = eventValue.getVersion();
        // A null list counts as zero: 4 own entries and 3 bank entries give 7, and two null lists
        // give 0.
        this.screen.beneficiaryCount.setValue(Integer.valueOf((this.screen.myBeneficiaries.getValue() == null ? 0 : ((ArrayList) this.screen.myBeneficiaries.getValue()).size()) + (this.screen.bankBeneficiaries.getValue() == null ? 0 : ((ArrayList) this.screen.bankBeneficiaries.getValue()).size())));
    }
}
