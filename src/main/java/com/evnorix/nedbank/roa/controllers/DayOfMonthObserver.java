/*
 * Turns a day number from a child controller's value into a date: the day is written into a copy
 * of the calendar screen's displayed date, and that date is set on the day callback value.
 */
package com.evnorix.nedbank.roa.controllers;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.model.ApiDate;
import app.observable.PersistentValue;

public final class DayOfMonthObserver extends ChildControllers.Subscription<Integer> {
    public final PersistentValue dayCallback;
    public final CalendarScreen calendarScreen;

    public DayOfMonthObserver(CalendarScreen calendarScreen, ChildControllers children, PersistentValue selectedLabel, PersistentValue dayCallback) {
        children.super(selectedLabel);
        this.calendarScreen = calendarScreen;
        this.dayCallback = dayCallback;
    }

    @Override
    public final void onChanged(EventValue<Integer> result) {
        // Null events, null values and -1 are skipped, so the callback is set only for an actual
        // day number.
        if (!(result == null || result.getValue() == null || result.getValue().intValue() == -1)) {
            int day = result.getValue().intValue();
            // Cloning leaves the screen's displayed date unchanged; only the copy receives the new
            // day.
            ApiDate date = this.calendarScreen.displayedDate.clone();
            // 5 is Calendar.DAY_OF_MONTH
            date.calendar.set(5, day);
            this.dayCallback.setValue(date);
        }
    }
}
