package app.bills;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidPayment;
import com.evnorix.zendroid.views.Selectable;

/**
 * Controller displaying details for a
 * Prepaid payment.
 */
public final class PrepaidPaymentDetailController extends SimpleController implements ProductSource {
    /**
     * The payment shown; set once in the constructor and read by the view.
     */
    public final PrepaidPayment prepaid;

    /** The id of the screen's analytics. */
    public final String contextId = uuid;

    /**
     * Creates a new prepaid payment
     * detail controller.
     *
     * @param c       the parent session
     * @param payment the payment to display
     */
    public PrepaidPaymentDetailController(SessionController c, PrepaidPayment payment) {
        super(c);
        this.prepaid = payment;
    }

    @Override
    public final Selectable createView(ActivityContext context) {
        SessionViewFactory factory = ((SessionViewFactory) context);
        // The child factory styles the view; the parent factory is also passed for the detail
        // list.
        return new BillPaymentDetailView(this, (SessionViewFactory) factory.child("bills.payments_detail"), this, factory);
    }

    @Override
    public final int getStage() {
        // Opened over the list it came from, with a back button, as BillPaymentsListController.
        return 3;
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ACCOUNT_TRANSACT_DETAIL;
    }
}
