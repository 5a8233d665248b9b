/*
 * When the first date of a repeating payment changes, stores it as the owner's start date. When an
 * end date is also set, it derives the next date one period later: WEEKLY adds 7 days, MONTHLY
 * adds one calendar month, and other periods keep the same date.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ObservableProperty;
import app.model.ApiDate;
import app.observable.EventValue;
import java.util.Calendar;
import payment.model.RepeatingPayment;
import ui.controllers.ChildControllers;

public final class RepeatDateCallback extends ChildControllers.ValueSubscription<ApiDate> {
	public final RepeatController owner;

	public RepeatDateCallback(RepeatController owner, ChildControllers container, ObservableProperty<ApiDate> date) {
		container.super(date);
		this.owner = owner;
	}

	@Override public final void onChanged(EventValue<ApiDate> event) {
		ApiDate firstDate = event.getValue();
		ApiDate nextDate = owner.endDate.valueProperty.getValue();
		if (firstDate != null) {
			// A null first date keeps the previously stored start date.
			owner.startDate = firstDate;
		}
		if (firstDate != null && nextDate != null) {
			firstDate = firstDate.clone(); //just make sure I don't change initial one
			RepeatingPayment.RepeatPeriod period = owner.period.getValue();
			switch (period) {
				case WEEKLY:
					firstDate.addDays(7);
					break;
				case MONTHLY:
					// Calendar.add clamps to the month's end, so 31 January becomes the last day
					// of February.
					firstDate.calendar.add(Calendar.MONTH, 1);
					break;
				// Any other period copies the first date into nextDate unchanged.
				default:
					break;
			}
			owner.nextDate.setValue(firstDate);
		}
	}
}
