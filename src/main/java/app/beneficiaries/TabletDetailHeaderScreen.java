/*
 * Beneficiary screen variant shown as a tablet detail header. It uses the
 * "tablet_detail_header_background" style, turns off both add and search, and on back navigation
 * resets the page title to the localized "beneficiaries.choose.title" without finishing the page.
 */
package app.beneficiaries;

import java.util.ArrayList;

import app.config.SessionController;
import app.resources2.LocalizationManager;

public final class TabletDetailHeaderScreen extends BeneficiaryScreen {
    public final BeneficiaryPage page;

    public TabletDetailHeaderScreen(BeneficiaryPage beneficiaryPage, SessionController sessionController, ArrayList arrayList) {
        super(sessionController, arrayList, true, false);
        this.page = beneficiaryPage;
    }

    @Override
    public final String getHeaderBackgroundStyle() {
        return "tablet_detail_header_background";
    }

    @Override
    public final void onNavigateBack() {
        // The title is read through the session's resource lookup by key.
        this.page.setTitle(getSession().resource.getString("beneficiaries.choose.title"));
    }

    @Override
    public final boolean isAddEnabled() {
        return false;
    }

    @Override
    public final boolean isSearchEnabled() {
        return false;
    }
}
