/*
 * Limits further selection in the client's own beneficiary section by the combined size of the
 * screen's two lists. The lists are read fresh on each call, so the check reflects the latest
 * values stored by the subscribers.
 */
package app.beneficiaries;

import java.util.ArrayList;

public final class MyBeneficiaryCountRule extends BeneficiaryScreen.BaseCountRule {
    public final BeneficiaryScreen screen;

    public MyBeneficiaryCountRule(BeneficiaryScreen beneficiaryScreen, ArrayList arrayList, boolean expanded) {
        beneficiaryScreen.super(arrayList, expanded);
        this.screen = beneficiaryScreen;
    }

    // allowed only while both lists together hold fewer than 20 entries
    @Override
    public final boolean canSelectMore() {
        // A null list counts as zero, so 20 own entries with a null bank list return false, while
        // 19 return true.
        return (this.screen.myBeneficiaries.getValue() == null ? 0 : ((ArrayList) this.screen.myBeneficiaries.getValue()).size()) + (this.screen.bankBeneficiaries.getValue() == null ? 0 : ((ArrayList) this.screen.bankBeneficiaries.getValue()).size()) < 20;
    }
}
