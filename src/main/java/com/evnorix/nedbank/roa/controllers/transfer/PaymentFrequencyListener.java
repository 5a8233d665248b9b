/*
 * Reconfigures the schedule form when the payment frequency changes. For NONE, the start date and
 * the date field become today, titled "date", with the field's default action. For any other
 * frequency both start from tomorrow, the title becomes "first_payment_date" and the field gets
 * its own action. It then shows the weekly row only for WEEKLY and refreshes the form once all
 * values are set.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import com.evnorix.nedbank.roa.controllers.ControllerLambda;
import com.evnorix.nedbank.roa.controllers.form.DateFieldController;
import com.evnorix.nedbank.roa.views.InputField;
import com.evnorix.zendroid.views.ZenView;

import app.model.ApiDate;
import events.ObserverHost;
import app.observable.EventValue;
import recurrence.RecurringPayment;
import schedule.PaymentDates;
import app.observable.ValueSource;
import values.MutableValue;

public final class PaymentFrequencyListener extends ObserverHost.ViewObserver<RecurringPayment.Frequency> {

    public final ScheduleController.Form owner;

    public final ZenView viewUnit;
    public final InputField weeklyRow;

    public PaymentFrequencyListener(ScheduleController.Form owner, ZenView view,
            ValueSource upstream, ZenView unit, InputField weeklyRow) {
        this.owner = owner;

        viewUnit = unit;
        this.weeklyRow = weeklyRow;

        view.super(upstream);
    }

    @Override
    public final void onChanged(EventValue<RecurringPayment.Frequency> value) {

        // A null frequency changes nothing, including the weekly row.
        if (null != value.getValue()) {

            if (RecurringPayment.Frequency.NONE.equals(value.getValue())) {

                final MutableValue<ApiDate> startDate = owner.startDate;

                // Each branch builds separate ApiDate objects for the start date and the field
                // date, so later changes to one do not touch the other.
                final ApiDate today = ApiDate.today();
                today.normalize();
                startDate.setValue(today);

                final DateFieldController controller = owner.dateField;

                controller.title.setValue("date");

                final ApiDate fieldDate = ApiDate.today();
                fieldDate.normalize();

                controller.setDate(fieldDate);
                controller.action = controller.defaultAction;

            } else {

                final MutableValue<ApiDate> startDate = owner.startDate;

                final ApiDate tomorrow = ApiDate.today();
                tomorrow.addDays(1);
                tomorrow.normalize();
                // Must be set before the first payment date is computed below, because that call
                // reads owner.startDate and so sees tomorrow.
                startDate.setValue(tomorrow);

                final DateFieldController controller = owner.dateField;

                controller.title.setValue("first_payment_date");

                final ApiDate fieldDate = ApiDate.today();
                fieldDate.addDays(1);
                fieldDate.normalize();

                // The field shows the first payment date computed from tomorrow, the start and end
                // dates, and the frequency held by the form's owner rather than the event value;
                // the final argument is false.
                controller.setDate(PaymentDates.firstPaymentDate(fieldDate, owner.startDate.getValue(),
                    owner.endDate.getValue(), owner.owner.frequency
                        .getValue(), false));

                controller.action = new ControllerLambda(this, 9, viewUnit);
            }

            if (RecurringPayment.Frequency.WEEKLY.equals(value.getValue())) {

                weeklyRow.setVisibility(View.VISIBLE);

            } else {

                weeklyRow.setVisibility(View.GONE);
            }

            // Called last so the refresh sees the new dates, title, action and row visibility.
            ScheduleController.Form.refresh(owner);
        }
    }
}
