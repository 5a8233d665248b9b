/*
 * Pushes changes of an observed ApiDate into a DatePickerView's picker. Null values are ignored. A
 * non-null date is compared with a clone carrying the picker's current year, month and day, and
 * the picker is updated only when they differ.
 */
package com.evnorix.zendroid.views;

import android.widget.DatePicker;


import app.observable.EventValue;
import app.observable.Observables;
import app.binding.ObservableProperty;
import app.model.ApiDate;

public final class DatePickerBinding extends Observables.ValueCallback<ApiDate>
{
    public final DatePickerView view;

    @Override
    public final void onChanged(final EventValue<ApiDate> event)
    {
        final ApiDate date = event.getValue();
        if(date != null)
        {
            final ApiDate newDate = date.clone();
            final DatePicker datePicker = (DatePicker) view.view;
            newDate.setDate(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

            // prevent endless loop here DatePicker -> date_holder -> event handler -> DatePicker
            if(!date.isSameDate(newDate)){
                datePicker.updateDate(date.getYear(), date.getMonth(), date.getDay());
            }
        }
    }

    public DatePickerBinding(final DatePickerView owner, final LifecycleBinding parent, final ObservableProperty binds)
    {
        // Qualified superclass call: the ValueCallback is created as an inner instance of the
        // parent binding, watching its "value" property.
        parent.super("value", binds);
        view = owner;
    }
}
