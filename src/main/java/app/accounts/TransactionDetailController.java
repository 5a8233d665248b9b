/*
 * Shows one transaction of an account and loads the gateway's detail of it. The constructor, and
 * again deserialization, start the detail request, and a success puts the response into detail.
 * The view observes detail. It first draws rows from the transaction already held, then redraws
 * them, adding the detail's rows, each time detail changes. A button opens the fraud report for
 * the transaction and its account.
 */
package app.accounts;

import android.view.View;
import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.Notice;
import app.observable.EventValue;
import app.observable.ObservableValue;

import beneficiary.GetTransactionRequest;
import beneficiary.TransactionResponse;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.Transaction;
import com.evnorix.nedbank.roa.ws.model.banking.account.TransactionDetails;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.ZenButton;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import navigation.ServiceTask;
import ui.controllers.ChildControllers;
import ui.details.DetailList;

/**
 * The detail of a transaction of an account's history: what the gateway knows of it (who paid or
 * was paid, the other account, the kind of payment), and the way to report it as fraud.
 */
public final class TransactionDetailController extends SimpleController implements ProductSource {

    public final Account account;
    public final Transaction transaction;

    /** The transaction as the gateway details it, once loaded. */
    public transient ObservableValue<TransactionResponse> detail = new ObservableValue<>();

    public TransactionDetailController(SessionController session, Account account, Transaction transaction) {
        super(session);
        this.account = account;
        this.transaction = transaction;
        // The title is set from localization at once, before any view is made.
        title.setValue(session.localization.getString("account.transaction.screen_title"));
        new DetailLoadObserver(children);
    }

    /**
     * Because detail is transient, it comes back null from the stream. It is recreated and the
     * request is started again; otherwise the restored screen would have no value to bind to and
     * would never load the detail.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        detail = new ObservableValue<>();
        new DetailLoadObserver(children);
    }

    /** Opens the fraud report of the transaction. */
    public final void reportFraud() {
        // The report gets the transaction converted by TransactionDetails.valueOf and the account
        // number, and then it is navigated to.
        ServiceTask task = new ReportFraudController(getSession(), TransactionDetails.valueOf(transaction), account.getAccountNumber());
        task.navigate(task, 0);
    }

    @Override
    public final Selectable createView(SessionViewFactory factory) {
        return new DetailView(factory.withPath("account.transaction"));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ACCOUNT_TRANSACT_DETAIL;
    }

    /** Keeps the detail of the transaction once it is loaded. */
    public final class DetailLoadObserver extends ChildControllers.LoadObserver<TransactionResponse> {
        public DetailLoadObserver(ChildControllers children) {
            // The qualified super call binds this inner LoadObserver to the given children. The
            // request is keyed by the transaction's reference number and uuid.
            children.super(getSession().primaryCookieStore.execute(new GetTransactionRequest(transaction.getTransactionReferenceNumber(), uuid)));
        }

        @Override
        public final void onSuccess(TransactionResponse response) {
            detail.setValue(response);
        }
    }

    /** The rows of the transaction and the report button. */
    public final class DetailView extends NavigationHeaderView<Serializable> {
        public final DetailList rows;

        public DetailView(SessionViewFactory factory) {
            super(factory, TransactionDetailController.this);
            // One padding value serves the list's padding and all four of the button's margins.
            int padding = getContentPadding();
            rows = new DetailList(factory);
            rows.setPadding(padding);
            addViewFrom(rows).width = ViewGroup.LayoutParams.MATCH_PARENT;
            ZenButton report = androidx.activity.e_2.f(factory, factory);
            report.setKey("report_fraud");
            report.setOnClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportFraud();
                }
            });
            addViewFrom(report).setMargins(padding, padding, padding, padding);
            // The rows already known are drawn before any detail arrives, so the screen is not
            // empty while loading.
            show(null);
            // Each new value of detail redraws every row. show clears the list first, so repeated
            // values do not pile rows up.
            binding.new ValueCallback<TransactionResponse>(detail) {
                @Override
                public void onChanged(EventValue<TransactionResponse> value) {
                    show(value.getValue());
                }
            };
        }

        /** The rows: those of the history, and those of the detail once it is loaded. */
        private void show(TransactionResponse response) {
            // The session formatter is cast to MoneyFormatter to format the date and the currency
            // amount.
            MoneyFormatter formatter = (MoneyFormatter) context.session.getFormatter();
            ArrayList<Notice> notices = new ArrayList<>();
            notices.add(new Notice(context.session.getString("date"), formatter.formatDate(transaction.getDate())));
            notices.add(new Notice(context.session.getString("amount"),
                    formatter.formatCurrencyAmount(transaction.getCurrencySymbol(), transaction.getAmount())));
            notices.add(new Notice(context.session.getString("description"), transaction.getNarrative()));
            notices.add(new Notice(context.session.getString("reference"), transaction.getTransactionReferenceNumber()));
            // Without a response, only the four history rows are shown: date, amount, description
            // and reference.
            if (response != null) {
                if (response.getType() != null) {
                    // The label key is "type_" plus the enum constant's name in lower case under
                    // Locale.ROOT. For example, a constant FOO_BAR gives "type_foo_bar". A null
                    // type adds no row.
                    notices.add(new Notice(context.session.getString("type"), context.session.getString("type_" + response.getType().name().toLowerCase(Locale.ROOT))));
                }
                notices.add(new Notice(context.session.getString("other_account"), response.getTargetAccountNumber()));
                notices.add(new Notice(context.session.getString("payer"), response.getPayerName()));
                notices.add(new Notice(context.session.getString("recipient"), response.getRecipientName()));
            }
            // Every row is made visible whatever its value.
            for (Notice notice : notices) {
                notice.visible = true;
            }
            // Clearing first lets show be called again and again, since each call replaces the
            // rows instead of adding to them.
            rows.clearViews();
            rows.populate(notices);
        }
    }
}
