/*
 * Mirrors CodeCallback for the secondary BOP category. When the selection changes, it copies the
 * form's subcode and the chosen category onto the payment item and flags the payments model as
 * updated. It changes no view visibility.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.transfer.BopCategory;
import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentItem;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.binding.ObservableProperty;
import app.observable.EventValue;
import app.observable.Observables;

public final class SubcodeCallback extends Observables.ValueCallback<BopCategory> {

    static final String TAG = "multiSubcode";

    public final PaymentItemView itemView;

    public final MultiplePaymentItem item;

    public SubcodeCallback(PaymentItemView itemView, LifecycleBinding lifecycle, ObservableProperty subcodeEvent, MultiplePaymentItem item) {
        lifecycle.super(TAG, subcodeEvent);
        this.itemView = itemView;
        this.item = item;
    }

    @Override
    public final void onChanged(EventValue<BopCategory> subcodeResult) {
        // The subcode comes from the form's current value, while the category comes from the
        // event.
        item.setPaymentReasonSubcode(itemView.reasonForm.secondaryCategory.getValue());
        item.setSecondaryBopCategory(subcodeResult.getValue());
        itemView.adapter.controller.paymentsViewModel.getPaymentUpdated().setValue(true);
    }
}
