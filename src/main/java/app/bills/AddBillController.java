/*
 * The success page shown after a bill is added. Both view factories build an AddBillView. The
 * view's constructor records the add-bill success screen with the analytics tracker, using the
 * controller's key. The page adds a buy-now button above the inherited OK button and supplies its
 * title and message keys.
 */
package app.bills;

import app.investments.ActionClickListener;
import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import app.config.SessionController;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.nedbanklib.views.LocalizedTextView;

public final class AddBillController extends SuccessController implements ProductSource {
    public final Bill provider;

    public AddBillController(SessionController context, Bill provider) {
        super(context);
        this.provider = provider;
    }

    @Override
    public final Selectable<SessionViewFactory> createSessionView(SessionViewFactory context) {
        return new AddBillView(context);
    }

    @Override
    public final Selectable createView(ActivityContext context) {
        // The cast assumes the activity context is a SessionViewFactory; any other type throws
        // ClassCastException.
        SessionViewFactory sessionContext = (SessionViewFactory) context;
        return new AddBillView(sessionContext);
    }

    /**
     * OK: the bill is added, the flow that added it ends with TRUE (while this page is still
     * running, so that its result is seen), and the page closes if the flow has not closed it.
     */
    @Override
    public void goBack() {
        setResult(Boolean.TRUE);
        getContext().getHandler().close(this);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ADD_BILL_SUCCESS;
    }

    public final class AddBillView extends SuccessController.SuccessPage {
        /** The controller of the page. */
        public final AddBillController owner = AddBillController.this;

        public AddBillView(SessionViewFactory context) {
            // The page works in the child context "bills.add", and the result of child is cast
            // back to SessionViewFactory.
            super((SessionViewFactory) context.child("bills.add"));
            // Tracking runs each time a view is built, not once for each controller.
            AddBillController.this.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.ADD_BILL_SUCCESS, AddBillController.this.key);
        }

        @Override
        public final void addOkButton() {
            SessionViewFactory context = activity;

            // The buy-now button is added to content before super.addOkButton runs, so it comes
            // before the OK button. It spans the full width, with padding margins except for the
            // second value, which is zero.
            LocalizedTextView buyButton = androidx.activity.e_2.f(context, context);
            buyButton.setLocalizedFormat("buy_now_button");
            // The click goes to an ActionClickListener that holds this page.
            buyButton.setClickListener(new ActionClickListener(7, this));
            LinearWidget.LinearWidgetParams buttonParams = content.add(buyButton);
            buttonParams.setMarginsRtl(padding,
                    0,
                    padding,
                    padding);
            buttonParams.width = -1;

            super.addOkButton();
        }

        @Override
        public final String getMessageKey() {
            return "screen_description";
        }

        @Override
        public final String getTitleKey() {
            return "screen_title";
        }
    }
}
