/*
 * Confirms and pays one received money request. The constructor loads the client's accounts once,
 * preselects the first as the source and keeps fromText in step with fromAccount. PayPage shows
 * the request's fields, that text and a button to choose another account. confirm copies the
 * request's id, amount and currency and the source account's number into a PayMoneyRequest, and
 * both PayMoneyRequestCallback and a local observer watch the same pending result.
 */
package app.transfer.request;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.banking.account.AccountGroupsResponse;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.Notice;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.service.BankingRequests;

import com.evnorix.nedbank.roa.controllers.form.AccountFormController;
import com.evnorix.nedbank.roa.controllers.transfer.ListChoiceController;
import com.evnorix.nedbank.roa.controllers.transfer.TransferConfirmationController;
import com.evnorix.nedbank.roa.controllers.transfer.TransferInput;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.model.transfer.requests.RequesterRequest;

import java.util.ArrayList;

import payment.model.Money;
import payment.request.PaymentResponse;

/**
 * Paying a money request the client received: who asks, how much and why, the account to pay
 * from (the first one unless another is chosen); confirm pays it ({@link PayMoneyRequest}) and
 * {@link PayMoneyRequestCallback} opens the result.
 */
public final class PayMoneyRequestFlow extends TransferConfirmationController {
    private static final long serialVersionUID = 1L;

    public final RequesterRequest received;
    /** What is paid: the request's amount and currency. */
    public final Money money;

    public final PersistentValue<AccountList> accountList = new PersistentValue<>();
    public final PersistentValue<Account> fromAccount = new PersistentValue<>();
    public final ObservableValue<String> fromText = new ObservableValue<>("");

    public PayMoneyRequestFlow(final SessionController session, final RequesterRequest received) {
        super(session);
        this.received = received;
        // The received request is itself the Money shown and paid, so the amount and currency are
        // never typed in.
        this.money = received;
        // The banking summary is read with this controller's uuid; until it arrives, accountList
        // and fromAccount stay null.
        children.new LoadObserver<AccountGroupsResponse>(session.primaryCookieStore.getBankingSummary(uuid)) {
            @Override
            public void onSuccess(final AccountGroupsResponse response) {
                // Loaded once: a payment made meanwhile drops the cached accounts.
                unbind();
                final AccountList accounts = response.getAccountGroups().getAllAccounts();
                accountList.setValue(accounts);
                // An empty account list leaves no source account, which confirm then refuses.
                fromAccount.setValue(accounts.isEmpty() ? null : accounts.get(0));
            }
        };
        // Every change of fromAccount, the preselection above included, rewrites fromText, which
        // the pay_from row shows.
        children.new Subscription<Account>(fromAccount) {
            @Override
            public void onChanged(final EventValue<Account> from) {
                fromText.setValue(AccountFormController.describe(from.getValue()));
            }
        };
    }

    @Override
    public final ConfirmationPage createPage(final SessionViewFactory factory) {
        return new PayPage(factory.withPath("requests.pay.confirm"));
    }

    @Override
    public final void confirm() {
        final Account from = fromAccount.getValue();
        // Covers both accounts still loading and a client without accounts: an alert is shown and
        // nothing is sent.
        if (from == null) {
            TransferInput.alert(getContext(), "requests.pay.confirm.account_required");
            return;
        }
        final PayMoneyRequest request = new PayMoneyRequest(uuid);
        // Id, amount and currency come from the received request rather than from input, so the
        // body repeats exactly what was asked.
        request.setRequestId(received.getRequestId());
        request.setAmount(received.getAmount());
        request.setCurrencySymbol(received.getCurrencySymbol());
        request.setSourceAccountNumber(from.getAccountNumber());
        final ResultHolder<PaymentResponse> paying = getContext().primaryCookieStore.execute(request);
        // Opening the result is left to PayMoneyRequestCallback on the same ResultHolder; the
        // observer below only drops cached data.
        new PayMoneyRequestCallback(this, children, paying);
        children.new LoadObserver<PaymentResponse>(paying) {
            @Override
            public void onSuccess(final PaymentResponse response) {
                unbind();
                // The account paid from shows the payment, as after other payments.
                getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.BANKING, BankingRequests.CacheGroup.ACCOUNTS,
                        BankingRequests.CacheGroup.TRANSACTIONS, BankingRequests.CacheGroup.DASHBOARD);
            }

            @Override
            public void onError(final Exception error) {
                // Only unbinds; the failure itself is not handled here.
                unbind();
            }
        };
    }

    public final void showError(final Exception error) {
        getContext().getHandler().showError(error);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.PAY_MONEY_REQUEST_CONFIRM;
    }

    /** The request's fields, then the account paid from with its choice. */
    public final class PayPage extends ConfirmationPage {
        public PayPage(final SessionViewFactory factory) {
            super(factory);
        }

        @Override
        public ArrayList<Notice> createFields(final SessionViewFactory factory) {
            final ArrayList<Notice> fields = new ArrayList<>();
            // Rows are keyed by name under the page's requests.pay.confirm path; the amount is
            // formatted with the request's currency symbol.
            fields.add(new Notice("from_requester", received.getRequesterName()));
            fields.add(new Notice("amount", TransferInput.money(PayMoneyRequestFlow.this.getContext(), received.getCurrencySymbol(), received.getAmount())));
            fields.add(new Notice("description", received.getRequesterDescription()));
            return fields;
        }

        @Override
        public void addExtras() {
            addValue("pay_from", fromText);
            addButton("choose_from", new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Before the accounts load, the button does nothing; the chooser is handed
                    // fromAccount, the value that drives fromText.
                    final AccountList accounts = accountList.getValue();
                    if (accounts != null) {
                        ListChoiceController.ofAccounts(PayMoneyRequestFlow.this.getContext(), "payment.choose_from", accounts, fromAccount).show();
                    }
                }
            });
        }
    }
}
