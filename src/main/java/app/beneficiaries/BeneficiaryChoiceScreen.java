/*
 * Builds the dialog body for picking a single beneficiary. It hides the header and toolbar, fills
 * the content area with the page's list screen binder and logs a CHOOSE_BENEFICIARY screen view
 * under the page's tag. Closing without a choice yields ControllerResult.empty().
 */
package app.beneficiaries;

import android.view.View;
import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.controllers.DialogController;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;

import java.io.Serializable;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import ui.controllers.ControllerResult;

public final class BeneficiaryChoiceScreen extends DialogController<ControllerResult<Beneficiary>>.DialogScreen {
    public final BeneficiaryChoicePage page;

    public BeneficiaryChoiceScreen(BeneficiaryChoicePage beneficiaryChoicePage, SessionViewFactory sessionViewFactory) {
        beneficiaryChoicePage.super(sessionViewFactory);
        this.page = beneficiaryChoicePage;
        setHeaderVisible(false);
        // The toolbar is hidden as well, because hiding the header alone leaves it in place.
        toolbar.setVisibility(View.GONE);
        // The binder is an inner instance of the page's list screen, so it shows that screen's
        // state; -1 for both width and height is MATCH_PARENT, which lets the list fill the
        // dialog.
        LinearLayout.LayoutParams listParams = addContentView(this.page.listScreen.new BeneficiaryCountBinder(this.context));
        listParams.width = -1;
        listParams.height = -1;
        this.page.getSession().getAnalytics().trackScreen(AnalyticsTracker.Screen.CHOOSE_BENEFICIARY, this.page.screenTag);
    }

    @Override
    public final Serializable getEmptyResult() {
        return ControllerResult.empty();
    }
}
