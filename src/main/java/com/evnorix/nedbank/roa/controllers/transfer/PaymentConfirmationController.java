/*
 * Menu controller for a finished payment. It holds the payment details, resources and the
 * selection, supplies a view under the payment child context, and reports an item count and an
 * analytics event that both depend on whether the details carry an account number. The selection
 * is read later by the shared click dispatcher to open a new payment screen for the same account
 * and type.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.ItemCounter;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.ws.model.transfer.PaymentDetails;
import com.evnorix.zendroid.views.ViewController;

import analytics.AnalyticsEvents;
import app.controller.BaseController;
import context.ViewContext;
import property.BooleanProperty;
import res.ResourceProvider;
import selection.TransferSelection;

public final class PaymentConfirmationController extends TransferMenuController implements ProductSource, ItemCounter {
    /**
     * Starts false.
     */
    public final BooleanProperty loading = new BooleanProperty(Boolean.valueOf(false));
    public final PaymentDetails request;
    public final ResourceProvider resources;
    public final TransferSelection paymentSelection;

    public PaymentConfirmationController(BaseController transferController, PaymentDetails request, ResourceProvider resources,
            TransferSelection paymentSelection) {
        super(transferController);
        this.request = request;
        this.resources = resources;
        this.paymentSelection = paymentSelection;
    }

    @Override
    public final ViewController<ViewContext> createView(ViewContext viewContext) {
        // The view receives this controller and a context scoped with the child key payment.
        return new PaymentConfirmationController$Action(this, (ViewContext) viewContext.child("payment"));
    }

    @Override
    public final int getCount() {
        // Same null test as getEventType, so a count of 4 always goes with the beneficiary event
        // and 3 with the once-off event.
        return (this.request == null || this.request.getAccountNumber() == null) ? 4 : 3;
    }

    @Override
    public final AnalyticsEvents.Event getEventType() {
        // A null request counts the same as a request with no account number.
        if (this.request == null || this.request.getAccountNumber() == null) {
            return AnalyticsEvents.Event.PAYMENT_BENEFICIARY_SUCCESS;
        }
        return AnalyticsEvents.Event.PAYMENT_ONCE_OFF_SUCCESS;
    }
}
