/*
 * Loads the client's money requests into the requests value and draws them as rows that are
 * rebuilt whenever that value changes. RequestsView starts reload when it is built and binds to
 * requests, so each new response clears and redraws the rows through show. Pay opens
 * PayMoneyRequestFlow, reject sends the rejection and then opens the result screen, and the top
 * button opens the form for a new request. Load and reject failures go to the session handler's
 * showError.
 */
package app.transfer.request;

import android.view.View;
import android.view.ViewGroup;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.transfer.TransferInput;
import com.evnorix.nedbank.roa.ws.model.transfer.requests.ReceiverPhoneRequest;
import com.evnorix.nedbank.roa.ws.model.transfer.requests.RequestAction;
import com.evnorix.nedbank.roa.ws.model.transfer.requests.RequesterRequest;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenView;

import ui.controllers.BaseController;

import java.util.Locale;

/**
 * The money requests of the client, loaded from the gateway each time they are shown: those
 * others sent to the client (pay or reject each while it waits) and those the client sent (with
 * what became of them). {@link RequestsView} shows them with the button for a new request.
 */
public final class MoneyRequestsDataObserver extends BaseController<SessionController, SessionViewFactory> {
    private static final long serialVersionUID = 1L;

    /**
     * Status a received request must have to be listed; it is compared with PENDING.equals, so a
     * null status is skipped rather than throwing.
     */
    public static final String PENDING = "PENDING";

    /**
     * Null until the first load succeeds; each successful reload replaces it, and the RequestsView
     * callback bound to it redraws the list.
     */
    public final PersistentValue<MoneyRequestsResponse> requests = new PersistentValue<>();

    public MoneyRequestsDataObserver(final SessionController session) {
        super(session);
    }

    public final void reload() {
        // Each call starts a new GET; the observer is registered under children and unbinds itself
        // on either outcome, so it handles only this one result.
        children.new LoadObserver<MoneyRequestsResponse>(getContext().primaryCookieStore.execute(new MoneyRequestsRequest("money_requests"))) {
            @Override
            public void onSuccess(final MoneyRequestsResponse response) {
                unbind();
                requests.setValue(response);
            }

            @Override
            public void onError(final Exception error) {
                unbind();
                getContext().getHandler().showError(error);
            }
        };
    }

    /** Rejects the received request; the result screen says so. */
    public final void reject(final RequesterRequest received) {
        // The PUT carries only the received request's id in its path; on success the REJECT result
        // screen opens for the same request, and on failure the error is shown and no screen
        // opens.
        children.new LoadObserver<EmptyResponse>(getContext().primaryCookieStore.execute(new RejectMoneyRequest(received.getRequestId(), "money_requests"))) {
            @Override
            public void onSuccess(final EmptyResponse response) {
                unbind();
                final TransferRequestController done = new TransferRequestController(getContext(), RequestAction.REJECT, received);
                done.navigate(done, 0);
            }

            @Override
            public void onError(final Exception error) {
                unbind();
                getContext().getHandler().showError(error);
            }
        };
    }

    @Override
    public void onError(final Exception exception) {
        getContext().getHandler().showError(exception);
    }

    /** The new-request button, the received requests, then the sent ones. */
    public final class RequestsView extends VerticalLayoutBuilder {

        public final int padding;

        public RequestsView(final SessionViewFactory factory) {
            super(factory);
            padding = factory.session.getDimensionPixelSize("content.padding");
            setPadding(padding);
            // Shown again after paying, rejecting or sending, the list shows the requests as they are now.
            reload();
            // Bound right after reload is started; each value it reports goes to show, which draws
            // only the button while the value is null.
            binding.new ValueCallback<MoneyRequestsResponse>("requests", requests) {
                @Override
                public void onChanged(final EventValue<MoneyRequestsResponse> value) {
                    show(factory, value.getValue());
                }
            };
        }

        /**
         * Rebuilds everything from scratch: clearViews runs first, so repeated calls never stack
         * copies of the rows.
         */
        public final void show(final SessionViewFactory factory, final MoneyRequestsResponse response) {
            clearViews();
            button(factory, factory.session.getString("request_money"), new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final DomesticPaymentForm form = new DomesticPaymentForm(MoneyRequestsDataObserver.this.getContext());
                    form.navigate(form, 0);
                }
            });
            // Before the first response only the button is shown; past this check getReceived and
            // getSent return empty lists for missing arrays, so the loops never see null.
            if (response == null) {
                return;
            }
            text(factory, factory.session.getString("received")).applyTypeface("bold");
            // Tracks whether any received request was pending; a response whose received requests
            // all have another status still shows none_received.
            boolean any = false;
            for (final RequesterRequest received : response.getReceived()) {
                if (!PENDING.equals(received.getStatus())) {
                    continue;
                }
                any = true;
                // The asks text takes the requester's name and the amount formatted with the
                // request's own currency symbol.
                text(factory, factory.session.getString("asks", received.getRequesterName(),
                        TransferInput.money(MoneyRequestsDataObserver.this.getContext(), received.getCurrencySymbol(), received.getAmount())));
                if (received.getRequesterDescription() != null) {
                    text(factory, received.getRequesterDescription());
                }
                button(factory, factory.session.getString("pay"), new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final PayMoneyRequestFlow pay = new PayMoneyRequestFlow(MoneyRequestsDataObserver.this.getContext(), received);
                        pay.navigate(pay, 0);
                    }
                });
                button(factory, factory.session.getString("reject"), new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        reject(received);
                    }
                });
            }
            if (!any) {
                text(factory, factory.session.getString("none_received"));
            }
            text(factory, factory.session.getString("sent")).applyTypeface("bold");
            for (final ReceiverPhoneRequest sent : response.getSent()) {
                // The status text is looked up by a key built from the status: PENDING reads
                // status.pending, Locale.ROOT keeps the lower-casing the same in every locale, and
                // a null status gives status.null.
                text(factory, factory.session.getString("asked", TransferInput.money(MoneyRequestsDataObserver.this.getContext(), sent.getCurrencySymbol(), sent.getAmount()),
                        sent.getPhoneNumber(), factory.session.getString("status." + String.valueOf(sent.getStatus()).toLowerCase(Locale.ROOT))));
            }
            // A response without a sent array counts as empty, since getSent returns an empty list
            // then.
            if (response.getSent().isEmpty()) {
                text(factory, factory.session.getString("none_sent"));
            }
        }

        private StyledTextBuilder text(final SessionViewFactory factory, final String value) {
            final StyledTextBuilder text = androidx.fragment.app.m.g(factory, factory);
            text.setText(value);
            place(text);
            return text;
        }

        private void button(final SessionViewFactory factory, final String label, final View.OnClickListener listener) {
            final LocalizedTextView button = androidx.activity.e_2.f(factory, factory);
            button.setText(label);
            button.setOnClick(listener);
            place(button);
        }

        /**
         * Every row spans the full width and sits half the content padding below the one before; a
         * padding of 24 pixels gives a gap of 12, and an odd padding rounds down.
         */
        private void place(final ZenView view) {
            final LinearWidget.LinearWidgetParams params = addViewFrom(view);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.topMargin = padding / 2;
        }
    }
}
