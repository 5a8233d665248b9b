package app.transfer.request;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.cache.ResultHolder;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.transfer.TransferConfirmationController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;

import java.io.Serializable;

/**
 * The confirmation of a new money request ({@link MoneyRequestConfirmationFields}); confirm sends
 * it ({@link NewMoneyRequest}) and {@link SendMoneyRequestCallback} opens the result.
 */
public final class SendMoneyRequestFlow extends TransferConfirmationController {
    private static final long serialVersionUID = 1L;

    /** Whom the request goes to: a name and a mobile number. */
    public static final class Recipient implements Serializable {
        private static final long serialVersionUID = 1L;

        public final String name;
        public final String phoneNumber;

        public Recipient(final String name, final String phoneNumber) {
            this.name = name;
            this.phoneNumber = phoneNumber;
        }

        /** The name, or else the number. */
        public String getDisplayName() {
            // Only a null name falls back to the number; an empty name is shown as it is.
            return name != null ? name : phoneNumber;
        }
    }

    public final Recipient recipient;
    /** The account the money is to be paid into. */
    public final Account account;
    /**
     * The caller builds the request; confirm sends it without changing it.
     */
    public final NewMoneyRequest request;

    public SendMoneyRequestFlow(final SessionController session, final Recipient recipient, final Account account, final NewMoneyRequest request) {
        super(session);
        this.recipient = recipient;
        this.account = account;
        this.request = request;
    }

    @Override
    public final ConfirmationPage createPage(final SessionViewFactory factory) {
        return new MoneyRequestConfirmationFields(this, factory.withPath("requests.send.confirm"));
    }

    /** Sends the request; once it is sent this confirmation and its form are done (TRUE), under the result. */
    @Override
    public final void confirm() {
        // Each call to confirm sends the request again.
        final ResultHolder<EmptyResponse> sending = getContext().primaryCookieStore.execute(request);
        // SendMoneyRequestCallback opens the result for the same holder. The observer below only
        // sets this controller's result.
        new SendMoneyRequestCallback(this, children, sending);
        children.new LoadObserver<EmptyResponse>(sending) {
            @Override
            public void onSuccess(final EmptyResponse response) {
                unbind();
                // TRUE is set only after a successful send. On failure no result is set and the
                // confirmation stays open.
                setResult(Boolean.TRUE);
            }

            @Override
            public void onError(final Exception error) {
                unbind();
            }
        };
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.NEW_MONEY_REQUEST_CONFIRM;
    }
}
