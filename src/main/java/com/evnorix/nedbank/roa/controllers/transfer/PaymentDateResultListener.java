package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.zendroid.views.ViewUnit;

import binding.Result;
import dates.DateValue;
import events.ObserverHost;
import events.ValueEvent;
import app.observable.ObservableValue;

/**
 * Puts a successfully computed date into the frequency listener's date field.
 */
public final class PaymentDateResultListener extends ObserverHost.ViewObserver<Result<DateValue>> {

    public final PaymentFrequencyListener listener;

    public PaymentDateResultListener(PaymentFrequencyListener listener, ViewUnit unit, ObservableValue subject) {
        this.listener = listener;

        unit.super(subject);
    }

    @Override
    public final void onResult(ValueEvent<Result<DateValue>> value) {

        // Null events and failed results leave the field unchanged.
        if (value != null && value.getValue() != null && value.getValue().isSuccess()) {

            listener.owner.dateField.setDate(value.getValue().result);
        }
    }
}
