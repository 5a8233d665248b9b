/*
 * Date picker view that can take a minimum date from an ApiDate, and that can lock focus on the
 * text fields inside its pickers. The two lock methods pass false to the base whatever argument
 * they receive. Each then walks the children of the day, month and year number pickers, skipping
 * any picker not found. It clears the matching focus flag on every EditText child.
 */
package com.evnorix.nedbank.roa.views;

import app.context.ActivityContext;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.evnorix.zendroid.views.DatePickerView;

import app.model.ApiDate;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

public final class DatePickerWidget extends DatePickerView {
    /**
     * Any of the three lookups may return null, which is why both lock methods skip null entries.
     */
    private List<NumberPicker> getPickers2() {
        return Arrays.asList(new NumberPicker[]{findPicker("day"), findPicker("month"), findPicker("year")});
    }

    public DatePickerWidget(final ActivityContext context) {
        super(context);
    }

    public final void setMinimumDate(ApiDate apiDate) {
        DatePicker datePicker = (DatePicker) this.view;
        datePicker.setMinDate(0L);
        ApiDate clone = apiDate.clone();
        // The calendar is put in the device's default time zone before its millis are read, so the
        // minimum is taken in that zone.
        clone.calendar.setTimeZone(TimeZone.getDefault());
        datePicker.setMinDate(clone.calendar.getTimeInMillis());
    }

    @Override
    public final void setFocusableLocked(boolean z) {
        super.setFocusableLocked(false);
        for (NumberPicker numberPicker : getPickers2()) {
            if (numberPicker != null) {
                int childCount = numberPicker.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = numberPicker.getChildAt(i);
                    if (childAt instanceof EditText) {
                        // A failure on one child is swallowed so the remaining children and
                        // pickers are still handled.
                        try {
                            childAt.setFocusable(false);
                        } catch (Exception unused) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setTouchFocusLocked(boolean z) {
        super.setTouchFocusLocked(false);
        for (NumberPicker numberPicker : getPickers2()) {
            if (numberPicker != null) {
                int childCount = numberPicker.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = numberPicker.getChildAt(i);
                    if (childAt instanceof EditText) {
                        try {
                            // Same walk as setFocusableLocked, but it clears touch-mode
                            // focusability instead.
                            childAt.setFocusableInTouchMode(false);
                        } catch (Exception unused) {
                        }
                    }
                }
            }
        }
    }
}
