/*
 * Shows the payment history for bills. It builds one PaymentsListController child that loads by
 * running a ListPayments request, built from the child's listFilter, through the session's
 * primaryCookieStore. Tapping a row opens a PrepaidPaymentDetailController. countValue starts at 0
 * and is shared with the child list. The view comes from the bills.payments_list child factory,
 * with this controller also passed as the screen controller.
 */
package app.bills;

import app.analytics.AnalyticsTracker;
import app.cache.LoadResult;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.EventValue;
import app.service.RequestRunner;
import app.bill.ListPayments;
import app.bill.PaymentResponse;
import app.values.IntValue;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidPayment;
import com.evnorix.zendroid.views.Selectable;
import navigation.ServiceTask;
import ui.controllers.ChildControllers;

/**
 * Controller showing historic payments that
 * have been made to a beneficiary.
 */
public final class BillPaymentsListController extends SimpleController implements ProductSource {

    public final PaymentsListController paymentsList;
    /**
     * Starts at 0 and is passed to the child list in the constructor.
     */
    public final IntValue countValue = new IntValue(0);

    /**
     * Creates payment list for
     * bill/prepaid payments.
     *
     * @param c the parent session
     */
    public BillPaymentsListController(SessionController c) {
        super(c);
        ChildControllers cc = this.children;
        PaymentsListController controller = new PaymentsListController(c, this.countValue) {
            @Override
            public final EventValue<LoadResult<PaymentResponse>> loadPayments() {
                // primaryCookieStore serves as the request runner here, and the returned
                // EventValue carries the load result.
                RequestRunner apiClient = this.getSession().primaryCookieStore;
                return apiClient.execute(new ListPayments(this.listFilter));
            }

            @Override
            public final void openPaymentDetail(PrepaidPayment payment) {
                ServiceTask task = new PrepaidPaymentDetailController(this.getSession(), payment);
                task.navigate(task, 0);
            }
        };
        this.paymentsList = controller;
        cc.addChild(controller);
    }

    @Override
    public final Selectable createView(ActivityContext context) {
        // The activity context must be a SessionViewFactory; any other type fails the cast.
        SessionViewFactory factory = ((SessionViewFactory) context);
        return new BillPaymentsListView(this, (SessionViewFactory) factory.child("bills.payments_list"), this);
    }

    @Override
    public final int getStage() {
        // Opened over the screen it came from, with a back button, as the prepaid detail screen.
        return 3;
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.BILL_PAYMENTS_LIST;
    }
}
