/*
 * Reshapes the recurring transfer's date field when the repeat period changes. For a one-off
 * payment, today becomes both the earliest start and the date, labelled "date", with the field's
 * default listener. For a repeating payment both move a month ahead, the date is adjusted against
 * start, end and holidays, and a SuccessController becomes the listener. The extra container is
 * then shown only for weekly payments, and the section is refreshed.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.views.KeyedView;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.model.ApiDate;
import app.observable.EventValue;
import app.observable.Observables;
import app.binding.ObservableProperty;
import payment.model.RepeatingPayment;
import app.util.AnnotationUtils;

public final class FrequencyChangeCallback extends Observables.ValueCallback<RepeatingPayment.RepeatPeriod> {
    public final RecurringTransferController controller;
    public final RecurringTransferController.RecurringSection section;
    public final KeyedView view;

    public FrequencyChangeCallback(RecurringTransferController.RecurringSection recurringSection, LifecycleBinding lifecycleBinding, ObservableProperty<RepeatingPayment.RepeatPeriod> observableProperty, RecurringTransferController recurringTransferController, KeyedView keyedView) {
        lifecycleBinding.super(observableProperty);
        this.section = recurringSection;
        this.controller = recurringTransferController;
        this.view = keyedView;
    }

    @Override
    public void onChanged(EventValue<RepeatingPayment.RepeatPeriod> event) {
        // A null period changes nothing, including visibility and the section refresh.
        if (event.getValue() != null) {
            if (RepeatingPayment.RepeatPeriod.NONE.equals(event.getValue())) {
                ApiDate start = ApiDate.today();
                start.normalize();
                this.section.outer.startDate.setValue(start);
                this.section.outer.dateField.label.setValue("date");
                ApiDate date = ApiDate.today();
                date.normalize();
                this.section.outer.dateField.setDate(date);
                this.section.outer.dateField.listener = this.section.outer.dateField.defaultListener;
            } else {
                ApiDate start = ApiDate.today();
                start.addMonths(1);
                start.normalize();
                this.section.outer.startDate.setValue(start);
                this.section.outer.dateField.label.setValue("first_payment_date");
                ApiDate date = ApiDate.today();
                date.addMonths(1);
                date.normalize();
                // adjustDate reads the start stored just above, so that store must come first. The
                // holidays come from CalendarHolidaysCallback's asynchronous load and may not be
                // set yet.
                this.section.outer.dateField.setDate(AnnotationUtils.adjustDate(date, this.section.outer.startDate.getValue(), this.section.outer.endDate.getValue(), this.section.outer.holidays.getValue(), false));
                this.section.outer.dateField.listener = new SuccessController(1, this);
            }
            // 0 and 8 are Android's View.VISIBLE and View.GONE, so every period other than WEEKLY,
            // NONE included, hides the container.
            if (RepeatingPayment.RepeatPeriod.WEEKLY.equals(event.getValue())) {
                this.view.setContainerVisibility(0);
            } else {
                this.view.setContainerVisibility(8);
            }
            // Called last, so the refresh sees the new dates, label and listener.
            RecurringTransferController.RecurringSection.refreshSection(this.section);
        }
    }
}
