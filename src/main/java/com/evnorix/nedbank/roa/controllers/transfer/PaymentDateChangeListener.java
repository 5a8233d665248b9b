/*
 * Moves the schedule form's date so that it falls on the weekday the user picks. It finds the
 * weekday of the date currently in the form's date field, asks WeekDay for the day difference to
 * the chosen weekday, and shifts the date by that many days.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.DateFieldController;
import com.evnorix.nedbank.roa.ws.model.transfer.WeekDay;
import com.evnorix.zendroid.views.ZenView;

import java.util.Calendar;

import app.model.ApiDate;
import events.ObserverHost;
import app.observable.EventValue;
import app.observable.ObservableValue;

public final class PaymentDateChangeListener extends ObserverHost.ViewObserver<WeekDay> {

    public final ScheduleController.Form owner;

    public PaymentDateChangeListener(ScheduleController.Form form, ZenView unit, ObservableValue subject) {
        owner = form;

        unit.super(subject);
    }

    @Override
    public final void onChanged(EventValue<WeekDay> value) {

        if (value.getValue() != null) {

            // Requires the date field to already hold a date; a null date here would throw.
            final WeekDay which = WeekDay.getByDay(owner.dateField.date.getValue().calendar.get(Calendar.DAY_OF_WEEK));

            final int days = WeekDay.getDaysDiff(which, value.getValue());

            if (0 != days) {

                final DateFieldController controller = owner.dateField;

                final ApiDate dateFromPicker = controller.date.getValue();

                // The date object taken from the field is changed in place and then passed back
                // through setDate. A difference of 0 skips both steps.
                dateFromPicker.addDays(days);

                controller.setDate(dateFromPicker);
            }
        }
    }
}
