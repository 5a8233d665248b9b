/*
 * Wraps a spinner-mode DatePicker and keeps it in step with dateHolder. Picker changes go through
 * onDateChanged into the holder, while DatePickerBinding pushes holder changes back to the picker.
 * The constructor styles the framework's internal day, month and year NumberPickers from resources
 * prefixed with name. It uses public API on versions above Android P and reflection on private
 * fields on older ones. It then sets the picker to today, with this view as its change listener.
 * The inner widget ties the binding to window attachment and reports the restored date after
 * instance-state restore.
 */
package com.evnorix.zendroid.views;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import app.resources3.StyleIds;
import app.context.ActivityContext;
import app.observable.ObservableValue;
import app.resources.PrefixedResources;
import app.model.ApiDate;

public class DatePickerView
    extends ZenView
    implements DatePicker.OnDateChangedListener
{
    /**
     * May be null; then picker changes are not propagated anywhere.
     */
    public ObservableValue<ApiDate> dateHolder;

    /**
     * Declared as an inner class so it can reach the outer view's binding and onDateChanged.
     */
    public final class DatePickerWidget extends DatePicker
    {
        @Override
        public final void onRestoreInstanceState(final Parcelable state)
        {
            super.onRestoreInstanceState(state);

            int y = this.getYear();
            int m = this.getMonth();
            int d = this.getDayOfMonth();

            // Calls onDateChanged directly, so the date restored into the picker is written to
            // dateHolder.
            DatePickerView.this.onDateChanged(this, y, m, d);
        }

        @Override
        public final void onAttachedToWindow()
        {
            super.onAttachedToWindow();
            // The binding is active only while the widget is in a window; on detach it is stopped
            // before the framework's own detach.
            binding.attachBinding();
        }

        @Override
        public final void onDetachedFromWindow()
        {
            binding.detachBinding();
            super.onDetachedFromWindow();
        }

        public DatePickerWidget(final ActivityContext context)
        {
            super(context.context, null, StyleIds.DatePicker);
        }
    }

    /**
     * Looks up the framework's internal id in the "android" package. Any exception, such as a view
     * that is not a NumberPicker, yields null, so callers must check each result.
     */
    public final NumberPicker findPicker(final String id)
    {
        try
        {
            final int resourceId = Resources.getSystem().getIdentifier(id, "id", "android");
            return ((NumberPicker) ((DatePicker) view).findViewById(resourceId));
        }
        catch(final Exception e)
        {
        }
        return null;
    }

    public final List<NumberPicker> getPickers()
    {
        // The fixed-size list may contain nulls for pickers that were not found.
        return Arrays.asList(findPicker("day"), findPicker("month"), findPicker("year"));
    }

    @Override
    public final android.view.View createView(final ActivityContext context)
    {
        return new DatePickerWidget(context);
    }

    // bind `this` to date_picker.
    @SuppressWarnings("deprecation")
    public DatePickerView(final ActivityContext context)
    {
        super(context);
        final PrefixedResources res = context.session;

        // NumberPicker.setSelectionDividerHeight and setTextColor exist only from API 29, which is
        // the first level above P.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
        {
            // tinted background drawable -> use color PorterDuff
            final Drawable divider = res.getDrawable(name + ".background");
            // SRC_IN replaces the drawable's colours with the text colour while keeping its shape.
            divider.setColorFilter(new PorterDuffColorFilter(context.session.getColor(name + ".text"), PorterDuff.Mode.SRC_IN));
            setBackground(divider);

            for(final NumberPicker picker : getPickers())
            {
                if(picker != null)
                {
                    // The tinted background marks the selection; the divider is hidden.
                    picker.setSelectionDividerHeight(0);
                }
            }
        }
        else
        {
            // divider drawable -> use mSelectionDivider
            final Drawable divider = res.getDrawable(name + ".divider");
            // Any reflection failure is swallowed, leaving the framework's default divider.
            try
            {
                // One Field object is made accessible once and reused for every picker.
                final Field dividerField = Class.forName("android.widget.NumberPicker").getDeclaredField("mSelectionDivider");
                final List<NumberPicker> pickers = getPickers();
                dividerField.setAccessible(true);
                for(final NumberPicker picker : pickers)
                {
                    if(picker != null)
                    {
                        dividerField.set(picker, divider);
                    }
                }
            }
            catch(final Exception e)
            {
            }
        }

        final int textColor = res.getColor(name + ".text");
        final List<NumberPicker> pickers = getPickers();
        for(final NumberPicker picker : pickers)
        {
            if(picker != null)
            {
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                {
                    picker.setTextColor(textColor);
                }
                else
                {
                    // Before API 29 the number wheel draws its non-selected values with the
                    // private mSelectorWheelPaint, and the selected value is an EditText child.
                    // Both get the text colour, and invalidate forces a redraw with the new paint.
                    // A failure skips only that child.
                    final int count = picker.getChildCount();
                    for(int i = 0; i < count; i++)
                    {
                        final android.view.View child = picker.getChildAt(i);
                        if(child instanceof EditText)
                        {
                            try
                            {
                                final Field f = picker.getClass().getDeclaredField("mSelectorWheelPaint");
                                f.setAccessible(true);
                                final Paint mSelectorWheelPaint = (Paint) f.get(picker);
                                mSelectorWheelPaint.setColor(textColor);
                                ((EditText) child).setTextColor(textColor);

                                picker.invalidate();
                            }
                            catch(final Exception e)
                            {
                            }
                        }
                    }
                }
            }
        }

        // Initialised after styling, with this view as listener, so later user changes reach
        // onDateChanged.
        final ApiDate date = ApiDate.now();
        ((DatePicker) view).init(date.getYear(), date.getMonth(), date.getDay(), this);

        ((DatePicker) view).setSpinnersShown(true);
        ((DatePicker) view).setCalendarViewShown(false);
    }

    @Override
    public final void onDateChanged(final DatePicker widget, final int year, final int monthOfYear, final int dayOfMonth)
    {
        // data binding from UI to ApiDate
        if(dateHolder != null)
        {
            // With no held value, it starts from a normalised current date. Otherwise it works on
            // a clone, so the held instance is not changed in place and setValue receives a new
            // object.
            ApiDate newDate = dateHolder.getValue();
            if(newDate == null)
            {
                newDate = ApiDate.now();
                newDate.normalize();
            }
            else
            {
                newDate = newDate.clone();
            }

            newDate.setDate(year, monthOfYear, dayOfMonth);

            // prevent endless loop here DatePicker -> date_holder -> event handler -> DatePicker
            if(!newDate.isSameDate(dateHolder.getValue())){
                dateHolder.setValue(newDate);
            }
        }
    }

    @Override
    public final String getTypeName()
    {
        // Type name reported for this view.
        return "date_picker";
    }
}
