/*
 * When the repeat period changes and RepeatController.shouldRecalculate allows it, updates the
 * end-date field. An explicit end date is reapplied as is. Otherwise the code starts from a copy
 * of the stored start date, or a new synced time when none is stored. It moves that date one month
 * or one week ahead by period ordinal, stores it as nextDate and refreshes the end-date field. Any
 * other period clears the end date.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ObservableProperty;
import app.model.ApiDate;
import app.observable.EventValue;
import java.util.Calendar;
import payment.model.RepeatingPayment;
import ui.controllers.ChildControllers;

public final class RepeatPeriodCallback extends ChildControllers.ValueSubscription<RepeatingPayment.RepeatPeriod> {
	public final RepeatController owner;

	public RepeatPeriodCallback(RepeatController controller, ChildControllers container, ObservableProperty<RepeatingPayment.RepeatPeriod> period) {
		container.super(period);
		owner = controller;
	}

	@Override public final void onChanged(EventValue<RepeatingPayment.RepeatPeriod> event) {
		if (event != null) {
			RepeatingPayment.RepeatPeriod period = event.getValue();
			if (RepeatController.shouldRecalculate(owner, period)) {
				ApiDate explicitEndDate = owner.explicitEndDate;
				DatedField endDateField = owner.endDate;

				if (explicitEndDate != null) {
					endDateField.setDate(explicitEndDate);
				} else {
					// Cloning keeps the stored startDate from being shifted by the additions
					// below.
					ApiDate startDate = owner.startDate != null ? owner.startDate.clone() : owner.getController().newSyncedDateTime();
					// ordinals of RepeatingPayment.RepeatPeriod
					switch (event.getValue().ordinal()) {
						// Ordinal 2 means the third constant in declaration order, so reordering
						// the enum changes which period lands here.
						case 2:
							// one month ahead
							startDate.calendar.add(Calendar.MONTH, 1);
							owner.nextDate.setValue(startDate);
							endDateField.refresh();
							break;
						case 1:
							// one week ahead
							startDate.addDays(7);
							owner.nextDate.setValue(startDate);
							endDateField.refresh();
							break;
						// Ordinal 0, and any ordinal above 2, clears the end date and leaves
						// nextDate untouched.
						default:
							endDateField.setDate(null);
							break;
					}
				}
			}
		}
	}
}
