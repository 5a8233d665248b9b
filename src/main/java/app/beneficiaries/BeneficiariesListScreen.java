/*
 * A dialog screen of the beneficiary chooser that fills its content with a beneficiary list view
 * built from the payments controller's ChooseBeneficiaryScreen. It records a CHOOSE_BENEFICIARY
 * screen view when built, and on cancel it returns an empty result.
 */
package app.beneficiaries;

import android.view.View;
import android.widget.LinearLayout;

import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.ChooserController;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import ui.controllers.ControllerResult;

import java.io.Serializable;

public final class BeneficiariesListScreen extends ChooserController<ControllerResult<Beneficiary>>.DialogScreen
{
    /**
     * The enclosing payments controller; it supplies the chooser screen, the analytics context and
     * the tracking origin.
     */
    public final BeneficiariesPaymentsController outer;
    
    public BeneficiariesListScreen(final BeneficiariesPaymentsController outer, final SessionViewFactory sessionViewFactory) {
        // The superclass is an inner class, so it must be built on the outer controller instance.
        outer.super(sessionViewFactory);
        this.outer = outer;
        this.setScrollEnabled(false);
        // The list view below does its own scrolling.
        this.scrollView.setVisibility(View.GONE);
        final ChooseBeneficiaryScreen s = outer.screen;
        final LinearLayout.LayoutParams h0 = this.addContent(new BeneficiaryListView(s, (SessionViewFactory)this.context));
        // -1 is the Android MATCH_PARENT value, so the list fills the dialog in both directions.
        h0.width = -1;
        h0.height = -1;
        outer.getContext().getAnalytics().trackScreen(AnalyticsTracker.Screen.CHOOSE_BENEFICIARY, outer.trackingOrigin);
    }
    
    @Override
    public final Serializable getCancelResult() {
        // An empty result lets callers tell a dismissed chooser from a chosen beneficiary.
        return ControllerResult.none();
    }
}
