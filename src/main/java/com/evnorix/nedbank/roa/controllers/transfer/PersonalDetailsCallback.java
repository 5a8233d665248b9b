/*
 * Copies the personal details form back onto one payment item whenever the form's details flag
 * changes, then marks the payments model as updated. The flag's own value is ignored; every field
 * is read from the form at that moment.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.PersonalDetailsForm;
import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentItem;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.BooleanValue;
import app.observable.EventValue;
import app.observable.Observables;

public final class PersonalDetailsCallback extends Observables.ValueCallback<Boolean> {

    static final String TAG = "multiPersonalDetails";

    public final PaymentItemView itemView;

    public final MultiplePaymentItem item;

    public PersonalDetailsCallback(PaymentItemView itemView, LifecycleBinding lifecycle, BooleanValue detailsEvent, MultiplePaymentItem item) {
        lifecycle.super(TAG, detailsEvent);
        this.itemView = itemView;
        this.item = item;
    }

    @Override
    public final void onChanged(EventValue<Boolean> personalDetailsResult) {
        PersonalDetailsForm form = itemView.personalForm;
        // Plain text fields are copied as the form holds them, null included.
        item.setAddressLine1(form.addressLine1.getValue());
        item.setSuburb(form.suburb.getValue());
        item.setCity(form.city.getValue());
        item.setPostalAddressLine1(form.postalAddressLine1.getValue());
        item.setPostalAddressCity(form.postalAddressCity.getValue());
        // Gender, province and postal province are picked values, stored as strings localized with
        // the session's localization. An empty pick stays null, and getValue is called twice for
        // each.
        item.setGender(form.gender.getValue() == null ? null :
                form.gender.getValue().toLocalizedString(form.getSession().localization));
        item.setProvince(form.province.getValue() == null ? null :
                form.province.getValue().toLocalizedString(form.getSession().localization));
        item.setPostalAddressProvince(form.postalProvince.getValue() == null ? null :
                form.postalProvince.getValue().toLocalizedString(form.getSession().localization));

        itemView.adapter.controller.paymentsViewModel.getPaymentUpdated().setValue(true);
    }
}
