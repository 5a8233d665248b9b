/*
 * Copies the traveller details form back onto one payment item whenever the form's traveller flag
 * changes, then flags the payments model as updated. The flag's value itself is ignored.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.TravellerDetailsForm;
import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentItem;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.BooleanValue;
import app.observable.EventValue;
import app.observable.Observables;

public final class TravellerDetailsCallback extends Observables.ValueCallback<Boolean> {

    static final String TAG = "multiTravellerDetails";

    public final PaymentItemView itemView;
    public final MultiplePaymentItem item;

    public TravellerDetailsCallback(PaymentItemView itemView, LifecycleBinding lifecycle, BooleanValue fieldEvent, MultiplePaymentItem item) {
        lifecycle.super(TAG, fieldEvent);
        this.itemView = itemView;
        this.item = item;
    }

    @Override
    public final void onChanged(EventValue<Boolean> fieldsResult) {
        TravellerDetailsForm form = itemView.travellerForm;
        // Every field is copied on each change, whether or not the traveller section is visible,
        // so null form values overwrite the item's stored ones.
        item.setTravellerName(form.travellerName.getValue());
        item.setTravellerSurname(form.travellerSurname.getValue());
        item.setPassportNumber(form.passportNumber.getValue());
        item.setPassportCountry(form.passportCountry.getValue());
        item.setPayingOnBehalfThirdParty(form.payingOnBehalfThirdParty.getValue());
        itemView.adapter.controller.paymentsViewModel.getPaymentUpdated().setValue(true);
    }
}
