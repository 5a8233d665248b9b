/*
 * Keeps the transfer form's weekday in step with the chosen date. Each date change looks up the
 * WeekDay for the date's day of week and stores it on the form controller's weekDay value.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.binding.ObservableProperty;
import com.evnorix.nedbank.roa.ws.model.transfer.WeekDay;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.model.ApiDate;
import app.observable.EventValue;
import app.observable.Observables;

public final class WeekdayHandler extends Observables.ValueCallback<ApiDate> {
    public final TransferFormController.TransferController controller;

    public WeekdayHandler(TransferFormController.TransferController transferController, LifecycleBinding lifecycleBinding, ObservableProperty observableProperty) {
        this.controller = transferController;
        lifecycleBinding.super(observableProperty);
    }

    @Override
    public final void onChanged(EventValue<ApiDate> eventValue) {
        // 7 is the calendar's day-of-week field
        this.controller.formController.weekDay.setValue(WeekDay.getByDay(eventValue.getValue().calendar.get(7)));
    }
}
