/*
 * Success screen for a ValidateBeneficiaryRequest. Constructing it invalidates the cached
 * mobile-beneficiary group. Its page uses the "mobile_beneficiary" child factory with fixed title
 * and message keys, and adds a "buy_now_button" button before the standard OK button. Going back
 * sets Boolean.TRUE as the screen's result.
 */
package app.ralvetia;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.investments.ActionClickListener;
import app.service.BankingRequests;
import app.ws.ralvetia.ValidateBeneficiaryRequest;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;

public final class MobileBeneficiariesController extends SuccessController {
    public final ValidateBeneficiaryRequest beneficiary;

    /**
     * Page of the success screen; both createView and createItemView end up building it.
     */
    public final class BeneficiaryItemView extends SuccessController.SuccessPage {
        public BeneficiaryItemView(SessionViewFactory d) {
            // The page's factory is scoped under "mobile_beneficiary", so the title and message
            // keys below are looked up in that scope.
            super((SessionViewFactory) d.child("mobile_beneficiary"));
        }

        @Override
        public final String getTitleKey() {
            return "screen_title";
        }

        @Override
        public final String getMessageKey() {
            return "screen_description";
        }

        /**
         * The extra button is added to the layout before super.addOkButton runs, so whatever the
         * superclass adds comes after it.
         */
        @Override
        public final void addOkButton() {
            SessionViewFactory sessionViewFactory = (SessionViewFactory) this.context;
            LocalizedTextView f = androidx.activity.e_2.f(sessionViewFactory, sessionViewFactory);
            f.setLocalizedFormat("buy_now_button");
            f.setOnClick(new ActionClickListener(11, this));
            LinearWidget.LinearWidgetParams params = (LinearWidget.LinearWidgetParams) layout.addView(f);
            int padding = this.padding;
            // The margins use the page padding on the left, right and bottom, and zero on top.
            params.setMargins(padding, 0, padding, padding);
            params.width = -1;
            super.addOkButton();
        }
    }

    /**
     * Invalidation happens in the constructor, after super(c), because it reads getSession().
     */
    public MobileBeneficiariesController(SessionController c, ValidateBeneficiaryRequest beneficiary) {
        super(c);
        this.beneficiary = beneficiary;
        ((SessionController) getSession()).primaryCookieStore.invalidate(BankingRequests.CacheGroup.MOBILE_BENEFICIARIES);
    }

    @Override
    public final Selectable createView(ActivityContext context) {
        // The context must be a SessionViewFactory; delegating means both entry points build the
        // same page.
        return createItemView((SessionViewFactory) context);
    }

    @Override
    public final Selectable<SessionViewFactory> createItemView(SessionViewFactory d) {
        return new BeneficiaryItemView(d);
    }

    @Override
    public final void goBack() {
        // Going back reports TRUE to whatever awaits this controller's result.
        setResult(Boolean.TRUE);
    }
}
