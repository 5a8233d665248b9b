/*
 * Keeps one payment item in step with the primary BOP category selection in its reason form. When
 * the selection changes, the form's reason code and the chosen category are copied onto the item
 * and the payments model is flagged as updated. The traveller-details section is then shown for
 * travel reason codes, or hidden and reset otherwise.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import com.evnorix.nedbank.roa.controllers.form.TravellerDetailsForm;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategory;
import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentItem;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.binding.ObservableProperty;
import app.observable.EventValue;
import app.observable.Observables;

public final class CodeCallback extends Observables.ValueCallback<BopCategory> {

    /**
     * PaymentItemView.bindItem removes any binding under this tag before it creates a new callback
     * for the next bound item.
     */
    static final String TAG = "multiCode";

    public final PaymentItemView itemView;

    public final MultiplePaymentItem item;

    public CodeCallback(PaymentItemView itemView, LifecycleBinding lifecycle, ObservableProperty codeEvent, MultiplePaymentItem item) {
        lifecycle.super(TAG, codeEvent);
        this.itemView = itemView;
        this.item = item;
    }

    @Override
    public final void onChanged(EventValue<BopCategory> codeResult) {
        // The code is read from the form, not from the event, and a null code also takes the hide
        // branch below.
        item.setPaymentReasonCode(itemView.reasonForm.primaryCategory.getValue());
        item.setPrimaryBopCategory(codeResult.getValue());
        itemView.adapter.controller.paymentsViewModel.getPaymentUpdated().setValue(true);

        Integer value = itemView.reasonForm.primaryCategory.getValue();
        /* traveller details only apply to travel reason codes */
        boolean isTravellerReason = value != null && TravellerDetailsForm.travellerReasonCodes.contains(value);
        if (isTravellerReason) {
            /* reveal the additional page */
            itemView.extraView.setVisibility(View.VISIBLE);
            itemView.travellerForm.show();
        } else {
            itemView.extraView.setVisibility(View.GONE);
            itemView.travellerForm.hide();
            itemView.travellerForm.reset();
        }
    }
}
