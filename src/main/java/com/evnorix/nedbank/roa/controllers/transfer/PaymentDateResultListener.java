/*
 * Writes a date delivered as a result into the schedule form's date field, reaching the form
 * through the frequency listener's owner.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.zendroid.views.ZenView;

import binding.Result;
import app.model.ApiDate;
import events.ObserverHost;
import app.observable.EventValue;
import app.observable.ObservableValue;

public final class PaymentDateResultListener extends ObserverHost.ViewObserver<Result<ApiDate>> {

    public final PaymentFrequencyListener listener;

    public PaymentDateResultListener(PaymentFrequencyListener listener, ZenView unit, ObservableValue subject) {
        this.listener = listener;

        unit.super(subject);
    }

    @Override
    public final void onChanged(EventValue<Result<ApiDate>> value) {

        // Null events, null results and unsuccessful results are ignored, so the field keeps its
        // previous date.
        if (value != null && value.getValue() != null && value.getValue().isSuccess()) {

            listener.owner.dateField.setDate(value.getValue().result);
        }
    }
}
