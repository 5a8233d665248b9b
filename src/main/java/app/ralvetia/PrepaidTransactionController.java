/*
 * Controller for the detail screen of one prepaid payment. It holds the payment, exposes its uuid
 * as the analytics tag and reports the transaction-detail event type. It builds
 * PrepaidTransactionDetailView under the "ralvetia_detail" child factory and also hands the view
 * the factory it was given.
 */
package app.ralvetia;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidPayment;
import com.evnorix.zendroid.views.Selectable;

public final class PrepaidTransactionController extends SimpleController implements ProductSource {
    public final PrepaidPayment statement;

    public PrepaidTransactionController(SessionController c, PrepaidPayment prepaidPayment) {
        super(c);
        this.statement = prepaidPayment;
    }

    /** The same as {@link #uuid}: the screen's data in analytics. */
    public final String tag = uuid;

    @Override
    public final int getStage() {
        // Opened over the purchases it came from, with a back button.
        return 3;
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ACCOUNT_TRANSACT_DETAIL;
    }

    @Override
    public final Selectable createView(ActivityContext context) {
        SessionViewFactory sessionViewFactory = (SessionViewFactory) context;
        // The child factory becomes the view's own context. The factory given here is passed on
        // separately, and the view builds its DetailList from it.
        return new PrepaidTransactionDetailView(this, (SessionViewFactory) sessionViewFactory.child("ralvetia_detail"), this, sessionViewFactory);
    }
}
