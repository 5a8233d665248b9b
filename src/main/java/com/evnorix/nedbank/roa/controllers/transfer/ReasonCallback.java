/*
 * Whenever the reason selection changes, writes the chosen option into the payment item's document
 * type. It then flags the payments model as updated.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.transfer.BopCategoryOption;
import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentItem;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.ObservableValue;
import app.observable.EventValue;
import app.observable.Observables;

public final class ReasonCallback extends Observables.ValueCallback<BopCategoryOption> {

    static final String TAG = "multiReason";

    public final PaymentItemView itemView;
    public final MultiplePaymentItem item;

    public ReasonCallback(PaymentItemView itemView, LifecycleBinding lifecycle, ObservableValue<BopCategoryOption> reasonEvent, MultiplePaymentItem item) {
        lifecycle.super(TAG, reasonEvent);
        this.itemView = itemView;
        this.item = item;
    }

    @Override
    public final void onChanged(EventValue<BopCategoryOption> reasonResult) {
        // The event's value is stored as is, so if the event carries null, the document type
        // becomes null.
        BopCategoryOption reason = reasonResult.getValue();
        item.setDocumentType(reason);
        itemView.adapter.controller.paymentsViewModel.getPaymentUpdated().setValue(true);
    }
}
