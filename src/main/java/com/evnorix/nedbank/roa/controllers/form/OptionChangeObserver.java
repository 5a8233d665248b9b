/*
 * Adjusts the option form's end-date field when the repeat period changes. Ordinals 1 and 2 reset
 * the field; every other ordinal, 0 included, only removes the end date from the field's
 * validation group and leaves its value.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ObservableProperty;
import binding.Validatable;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import payment.model.RepeatingPayment;

public final class OptionChangeObserver extends ChildControllers.Subscription<RepeatingPayment.RepeatPeriod> {
    public final OptionFormController owner;

    public OptionChangeObserver(OptionFormController owner, ChildControllers obj, ObservableProperty observableProperty) {
        this.owner = owner;
        obj.super("REQUIRED", observableProperty);
    }

    @Override
    public final void onChanged(EventValue<RepeatingPayment.RepeatPeriod> invocationSource) {
        if (invocationSource != null && invocationSource.getValue() != null) {
            // Branches on ordinal, so reordering the RepeatPeriod constants changes which periods
            // reset the end date.
            int ordinal = invocationSource.getValue().ordinal();
            OptionFormController controller = this.owner;
            switch (ordinal) {
                case 2:
                    controller.endDateField.reset();
                    break;
                case 1:
                    controller.endDateField.reset();
                    break;
                default:
                    {
                        RepeatEndDateField repeatEndDateField = controller.endDateField;
                        Validatable[] properties = {repeatEndDateField.endDate};
                        // Removing the end date from validation means an empty or invalid end date
                        // no longer blocks the form for these periods.
                        repeatEndDateField.validation.remove(properties);
                        break;
                    }
            }
        }
    }
}
