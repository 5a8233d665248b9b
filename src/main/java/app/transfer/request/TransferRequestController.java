/*
 * Success controller for a money request action that is sent, paid, paid later or rejected. The
 * RequestAction picks its view resources, analytics screen and revenue event id, and the page logs
 * the request amount as a revenue event when built. For SEND, back navigates normally and the page
 * adds a button that finishes this result and opens a new DomesticPaymentForm. Other actions treat
 * back as finishing with TRUE.
 */
package app.transfer.request;

import app.analytics.AnalyticsTracker;
import app.analytics.RevenueTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.ItemCounter;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.nedbank.roa.ws.model.transfer.requests.RequestAction;
import com.evnorix.zendroid.views.Selectable;
import payment.model.Money;

import java.math.BigDecimal;
import java.util.Collections;

public final class TransferRequestController extends SuccessController implements ProductSource, ItemCounter
{
    public final RequestAction requestType;
    public final Money amountDetails;

    public TransferRequestController(SessionController controller, RequestAction requestType, Money amountDetails) {
        super(controller);
        this.requestType = requestType;
        this.amountDetails = amountDetails;
    }

    @Override public Selectable<SessionViewFactory> createView(SessionViewFactory appVf)
    {
        // Resources come from "requests" then the lowercased action name; PAY_LATER, for example,
        // reads the "pay_later" child.
        return new TransferRequestScreen(this, appVf.getChild("requests").getChild(requestType.name().toLowerCase()));
    }

    @Override public void goBack()
    {
        // Other actions finish with TRUE, which also triggers leave through setResult.
        if (RequestAction.SEND.equals(requestType)) {
            super.goBack();
        } else {
            setResult(Boolean.TRUE);
        }
    }

    /** Finished (TRUE): the result leaves the stack. */
    @Override public void setResult(Boolean result)
    {
        // The base result is stored first, so FALSE or null is still recorded; only TRUE goes on
        // to leave.
        super.setResult(result);
        if (Boolean.TRUE.equals(result)) {
            com.evnorix.nedbank.roa.controllers.transfer.TransferConfirmationController.leave(this);
        }
    }

    @Override public AnalyticsTracker.Screen getEventType()
    {
        // Actions other than these four return null; a null requestType throws
        // NullPointerException at the switch.
        switch (requestType) {
            case SEND: return AnalyticsTracker.Screen.NEW_MONEY_REQUEST_SUCCESS;
            case PAY: return AnalyticsTracker.Screen.PAY_MONEY_REQUEST_SUCCESS;
            case PAY_LATER: return AnalyticsTracker.Screen.PAY_LATER_MONEY_REQUEST_SUCCESS;
            case REJECT: return AnalyticsTracker.Screen.REJECT_MONEY_REQUEST_SUCCESS;
        }
        return null;
    }

    @Override public int getCount()
    {
        // Used as the revenue event id: SEND logs event 8, every other action logs 0.
        switch (requestType) {
            case SEND: return 8;
            default: return 0;
        }
    }

    public final class TransferRequestScreen extends SuccessPage
    {
        private final TransferRequestController controller;

        public TransferRequestScreen(TransferRequestController controller, SessionViewFactory vf)
        {
            // Set before the page is built: the page asks addOkButton for its buttons while it is made.
            this.controller = controller;
            controller.super(vf);
            controller.getContext().getAnalyticsTracker().trackScreen(controller.getEventType(), controller.trackingName);

            RevenueTracker tracker = controller.getContext().getAppsFlyerTracker();
            int revenueEventId = controller.getCount();
            Money payment = controller.amountDetails;
            // A null amountDetails throws NullPointerException here, after the screen view is
            // already tracked; the revenue amount's currency code is filled from the currency
            // symbol.
            BigDecimal totalAmount = payment.getAmount();
            String currencyCode = payment.getCurrencySymbol();
            RevenueTracker.CurrencyAmount amount = new RevenueTracker.CurrencyAmount(currencyCode, totalAmount);

            tracker.logRevenueEvent(revenueEventId, null, Collections.singletonList(amount));
        }

        /** "Send another": this result ends and a new request opens. */
        public final class SendAnotherListener implements android.view.View.OnClickListener
        {
            @Override public void onClick(android.view.View v)
            {
                // Finishing first takes this success result off the stack before the new form is
                // navigated to.
                controller.setResult(Boolean.TRUE);
                final DomesticPaymentForm form = new DomesticPaymentForm(controller.getContext());
                form.navigate(form, 0);
            }
        }

        @Override public void addOkButton()
        {
            // Only SEND gets the extra button, added before the base OK button.
            if (RequestAction.SEND == controller.requestType)
                addButton("send_another", new SendAnotherListener());
            super.addOkButton();
        }
    }
}
