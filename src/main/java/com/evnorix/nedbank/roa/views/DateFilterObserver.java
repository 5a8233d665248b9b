/*
 * Reacts to a month chosen in the date filter. It updates the document controller's current date,
 * the selected day and the list of days, then refreshes the controller.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.nedbank.roa.controllers.DocumentViewController;

import java.util.AbstractCollection;
import java.util.Calendar;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import data.DayList;
import app.model.ApiDate;
import app.observable.PersistentValue;

public final class DateFilterObserver extends ChildControllers.Subscription<ApiDate>
{
    public final TimelineView owner;

    public DateFilterObserver(TimelineView owner, ChildControllers controller, PersistentValue value)
    {
        controller.super(value);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<ApiDate> value)
    {
        // A null event or a null date is ignored and leaves the controller as it was.
        if(value != null && value.getValue() != null)
        {
            owner.controller.currentDate = value.getValue();
            DocumentViewController viewController = owner.controller;
            ApiDate previousValue = (ApiDate) viewController.selectedDate.getValue();
            // The previous day stays selected only within the same year and month. A selected 15
            // March stays 15 when March is chosen again and becomes -1 when April is chosen.
            int selected = (previousValue != null
                    && value.getValue() != null
                    && previousValue.getYear() == value.getValue().getYear()
                    && previousValue.getMonth() == value.getValue().getMonth())
                    ? ((ApiDate) viewController.selectedDate.getValue()).getDay()
                    : -1;
            viewController.selectedDay.setValue(selected);
            // keep only the days that exist in the newly chosen month
            DayList days = new DayList();
            // getActualMaximum gives the month's real length, so a February of 28 days drops
            // entries 29 to 31 from allDays.
            int daysInMonth = value.getValue().calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            for(DayList.Entry entry : (AbstractCollection<DayList.Entry>) viewController.allDays)
            {
                if(entry.dayOfMonth <= daysInMonth)
                {
                    days.add(entry);
                }
            }
            // The filtered list is assigned before refresh so that the refresh sees it, and
            // allDays itself is left whole.
            viewController.days = days;
            viewController.refresh();
        }
    }
}
