package app.bills;

import app.analytics.AnalyticsTracker;
import app.cache.ResultHolder;
import navigation.ResultCallback;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.more.AbstractFormController;
import app.bill.DeleteBeneficiary;
import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

/**
 * Controller showing the details of a transaction originating from my bills.
 */
public final class BillTransactionDetailController extends AbstractFormController<Bill> {
    /**
     * Creates a new bill transactions details controller.
     *
     * @param c   the parent session
     * @param obj the transaction under consideration
     */
    public BillTransactionDetailController(SessionController c, Bill obj) {
        super(c, obj);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The screen event is sent after the superclass has handled the back press.
        getSession().getAnalytics().sendScreen("Back dialog - Transaction detail", this.contextId);
    }

    @Override
    public final ResultHolder<EmptyResponse> fetchDetail() {
        // The request that deletes this bill beneficiary by its id (AbstractFormController.delete),
        // tagged with the controller's context id.
        return getSession().primaryCookieStore.execute(new DeleteBeneficiary(this.contextId, this.model.getId()));
    }

    /**
     * Opens a SearchController on the same bill and passes whatever it returns straight back as
     * this controller's result.
     */
    @Override
    public final void handleResult() {
        BillEditController searchController = new BillEditController(getSession(), this.model);
        searchController.startForResult(new ResultCallback() {
            @Override
            public final void onResult(Serializable serializable) {
                // The result is forwarded unchanged, including null.
                BillTransactionDetailController.this.finishWithResult(serializable);
            }
        });
    }

    @Override
    public final Selectable createView(ActivityContext context) {
        // The activity context is assumed to be a SessionViewFactory; any other type throws
        // ClassCastException.
        SessionViewFactory factory = (SessionViewFactory) context;
        // This controller is passed twice, as the parent controller and as the screen controller.
        return new BillTransactionDetailView(this, (SessionViewFactory) factory.child("bills.manage_detail"), this);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ACCOUNT_TRANSACT_DETAIL;
    }
}
