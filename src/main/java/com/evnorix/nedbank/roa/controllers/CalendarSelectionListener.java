/*
 * Turns a selected page index into the first day of that month and stores it in the calendar's
 * selectedDate, using the same month arithmetic as CalendarPagerAdapter.
 */
package com.evnorix.nedbank.roa.controllers;

import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.model.ApiDate;

public final class CalendarSelectionListener extends ChildControllers.Subscription<Integer> {

    public final CalendarController calendar;

    public CalendarSelectionListener(CalendarController calendarController, ChildControllers calendarController1, PersistentValue persistentValue) {
        // Subscription is an inner class of ChildControllers, so its enclosing instance has to be
        // given explicitly with this qualified super call.
        calendarController1.super(persistentValue);
        this.calendar = calendarController;
    }

    @Override
    public final void onChanged(EventValue<Integer> event) {
        // A null event or a null value leaves selectedDate unchanged.
        if (event == null || event.getValue() == null) {
            return;
        }
        int index = event.getValue();
        CalendarController cal = this.calendar;
        int month = (cal.startDate.getMonth() + index) % 12;
        int year = cal.startDate.getYear() + (cal.startDate.getMonth() + index) / 12;
        ApiDate date = ApiDate.now();
        date.normalize();
        date.setDate(year, month, 1);
        cal.selectedDate.setValue(date);
    }

}
