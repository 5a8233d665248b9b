/*
 * Loads the payment batches of one account and lists them as tappable rows. The constructor starts
 * the list request at once, and a successful response is stored in batches. The view observes
 * batches and draws a row for each batch whenever the value changes. Tapping a row hands its batch
 * to open, which navigates to that batch's payments.
 */
package app.accounts;

import app.analytics.AnalyticsTracker;
import app.banking.account.MultiplePaymentsListRequest;
import app.banking.account.MultiplePaymentsListResponse;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;
import app.resources2.LocalizationManager;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.PaymentBatch;
import com.evnorix.nedbank.roa.ws.model.banking.account.PaymentBatchList;
import com.evnorix.zendroid.views.Selectable;

/**
 * The batches of payments made at once from an account (the account's details): a row for each,
 * with its date, its number of payments and its status; a batch opens its payments
 * ({@link MultiplePaymentsController}).
 */
public final class MultiplePaymentBatchesController extends SimpleController implements ProductSource {
    private static final long serialVersionUID = 1520468032950117063L;

    public final Account account;

    /** The batches, once loaded. */
    public final PersistentValue<PaymentBatchList> batches = new PersistentValue<>();

    public MultiplePaymentBatchesController(SessionController session, Account account) {
        super(session);
        this.account = account;
        // The request is keyed by the account number and the screen name, and the observer is tied
        // to children. Only a success stores the response, so after a failure batches stays null
        // and no rows are drawn.
        children.new LoadObserver<MultiplePaymentsListResponse>(session.primaryCookieStore.execute(new MultiplePaymentsListRequest(account.getAccountNumber(), screenName))) {
            @Override
            public void onSuccess(MultiplePaymentsListResponse response) {
                batches.setValue(response);
            }
        };
    }

    /** Opens the payments of the batch. */
    public final void open(PaymentBatch batch) {
        MultiplePaymentsController payments = new MultiplePaymentsController(getContext(), batch);
        payments.navigate(payments, 0);
    }

    @Override
    public final Selectable createView(SessionViewFactory factory) {
        SessionViewFactory path = factory.withPath("account.multiple_payments");
        PaymentFormView page = new PaymentFormView(path, this);
        page.binding.new ValueCallback<PaymentBatchList>(batches) {
            @Override
            public void onChanged(app.observable.EventValue<PaymentBatchList> value) {
                PaymentBatchList list = value.getValue();
                // Null means the list has not loaded yet, so nothing is drawn.
                if (list == null) {
                    return;
                }
                // An empty list shows the "none" text, and the loop below then adds nothing.
                if (list.isEmpty()) {
                    page.addText("none");
                }
                LocalizationManager localization = (LocalizationManager) path.localization;
                for (PaymentBatch batch : list) {
                    String date = localization.getFormatter().formatDate(batch.getDate());
                    // The batch's payment count, as a decimal string, is put into the localized
                    // "payments_count" text. For example, a count of 3 passes "3".
                    String count = path.session.getString("payments_count", String.valueOf(batch.getPaymentsCount()));
                    // The row reads date, count text and status joined by " · ", and each lambda
                    // captures its own batch.
                    page.addChoice(date + " · " + count + " · " + batch.getStatus(), v -> open(batch));
                }
            }
        };
        return page;
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ACCOUNT_DETAIL_MORE;
    }
}
