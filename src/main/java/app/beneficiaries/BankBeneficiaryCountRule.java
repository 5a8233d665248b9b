/*
 * Limits further selection in the bank beneficiary section by the combined size of the screen's
 * two lists. The lists are read fresh on each call, so the check reflects whatever the subscribers
 * last stored.
 */
package app.beneficiaries;

import java.util.ArrayList;

public final class BankBeneficiaryCountRule extends BeneficiaryScreen.BankCountBase {
    public final BeneficiaryScreen screen;

    public BankBeneficiaryCountRule(BeneficiaryScreen beneficiaryScreen, ArrayList arrayList, boolean expanded) {
        beneficiaryScreen.super(arrayList, expanded);
        this.screen = beneficiaryScreen;
    }

    // allowed only while both lists together hold fewer than 20 entries
    @Override
    public final boolean canSelectMore() {
        // A null list counts as zero, so 12 own entries and 8 bank entries give 20 and return
        // false, while 12 and 7 return true.
        return (this.screen.myBeneficiaries.getValue() == null ? 0 : ((ArrayList) this.screen.myBeneficiaries.getValue()).size()) + (this.screen.bankBeneficiaries.getValue() == null ? 0 : ((ArrayList) this.screen.bankBeneficiaries.getValue()).size()) < 20;
    }
}
