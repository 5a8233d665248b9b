/*
 * Each time the day list value changes, scrolls the calendar's day list toward the selected day
 * or, when the selected day is -1, toward an initial date resolved from the displayed, minimum,
 * maximum, selected and default dates. The target is the day's zero-based position, moved by half
 * the visible span: forward when the day number is past the center index, back otherwise, and then
 * clamped at 0.
 */
package com.evnorix.nedbank.roa.controllers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.zendroid.views.LifecycleBinding;

import java.util.ArrayList;

import dates.DateUtils;
import app.observable.EventValue;
import app.observable.Observables;
import app.model.LocalizedList;
import app.model.ApiDate;
import app.observable.PersistentValue;

public final class ScrollPositionObserver extends Observables.ValueCallback<ArrayList<LocalizedList.LocalizedOption>> {
    public final CalendarScreen calendarScreen;
    public final AsyncListController.ListLoader loader;

    public ScrollPositionObserver(CalendarScreen calendarScreen, LifecycleBinding lifecycleBinding, PersistentValue daysValue, AsyncListController.ListLoader loader) {
        lifecycleBinding.super(daysValue);
        this.calendarScreen = calendarScreen;
        this.loader = loader;
    }

    // Scrolls the day list so that the selected (or initial) day lands near the middle of the visible range.
    @Override
    public final void onChanged(EventValue<ArrayList<LocalizedList.LocalizedOption>> result) {
        AsyncListController.ListLoader listLoader = this.loader;
        LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) listLoader.listPanel.view).getLayoutManager();
        // Without a layout manager, span and center stay 0, so the index is simply the day minus
        // one.
        int centerIndex = 0;
        int span = 0;
        if (layoutManager != null) {
            int startIndex = layoutManager.R0();
            // Span is half the distance between the indices that R0 and S0 return; the center
            // index is the start index plus that span.
            span = (layoutManager.S0() - startIndex) / 2;
            centerIndex = startIndex + span;
        }
        int index = this.calendarScreen.selectedDay.getValue().intValue();
        int i = -1;
        if (index == -1) {
            ApiDate date = DateUtils.resolveInitialDate(this.calendarScreen.displayedDate, this.calendarScreen.minDate, this.calendarScreen.maxDate, this.calendarScreen.selectedDate, this.calendarScreen.defaultDate);
            if (date != null) {
                int value = date.getDay() - 1;
                if (date.getDay() > centerIndex) {
                    i = 1;
                }
                index = value + (span * i);
            } else {
                // With no resolvable date, the list goes to index 0.
                index = 0;
            }
        } else {
            int day = this.calendarScreen.selectedDay.getValue().intValue() - 1;
            if (this.calendarScreen.selectedDay.getValue().intValue() > centerIndex) {
                i = 1;
            }
            // E.g. start 0 and an S0 of 6 give span 3 and center 3; day 10 > 3 gives 9 + 3 = 12,
            // while day 2 gives 1 - 3 = -2, which is clamped to 0 below.
            index = day + (span * i);
        }
        RecyclerView view = (RecyclerView) listLoader.listPanel.view;
        if (index < 0) {
            index = 0;
        }
        view.k0(index);
    }
}
