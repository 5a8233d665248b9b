/*
 * Beneficiary screen variant owned by the single-choice page. Navigating back finishes that page
 * with an empty result, so no beneficiary is returned.
 */
package app.beneficiaries;

import java.util.ArrayList;

import app.config.SessionController;
import ui.controllers.ControllerResult;

public final class NewBeneficiaryChoice extends BeneficiaryScreen {
    public final BeneficiaryChoicePage page;

    public NewBeneficiaryChoice(BeneficiaryChoicePage beneficiaryChoicePage, SessionController sessionController, ArrayList arrayList) {
        // The two flags passed here are false and true, the reverse of TabletDetailHeaderScreen's
        // true and false.
        super(sessionController, arrayList, false, true);
        this.page = beneficiaryChoicePage;
    }

    @Override
    public final void onNavigateBack() {
        this.page.finish(ControllerResult.empty());
    }
}
