/*
 * Reacts to the user picking a payment reason group. It stores the group on the international
 * payment request, starts a PrefixFormController for that request, and then resets the reason
 * list's selection.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import api.InternationalPaymentRequest;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategory2;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.config.SessionController;
import app.observable.ObservableValue;

public final class BopGroupCallback extends ChildControllers.ValueSubscription<BopCategory2> {
    public final PaymentReasonController controller;
    public final InternationalPaymentRequest request;

    public BopGroupCallback(PaymentReasonController paymentReasonController, ChildControllers childControllers, ObservableValue observableValue, InternationalPaymentRequest internationalPaymentRequest) {
        this.controller = paymentReasonController;
        this.request = internationalPaymentRequest;
        childControllers.super(observableValue);
    }

    @Override
    public final void onChanged(EventValue<BopCategory2> eventValue) {
        // Null events and null values are skipped, so a cleared selection does nothing.
        if (eventValue != null && eventValue.getValue() != null) {
            this.request.setInternationalBopGroup(eventValue.getValue());
            PaymentReasonController paymentReasonController = this.controller;
            // The follow-up form shares the reason controller's monitor and status source. Its
            // result goes to a BopResultListener that completes the reason controller.
            new PrefixFormController((SessionController) paymentReasonController.getService(), this.request, paymentReasonController.monitor, paymentReasonController.statusSource).start(new BopResultListener(paymentReasonController));
            // Clearing the selection after starting the form leaves the list with nothing chosen.
            paymentReasonController.reasons.selected.setValue(null);
        }
    }
}
