/*
 * Pager adapter that yields one page per month, from the calendar's start month through its end
 * month inclusive; each page carries a month and a year, and its view is a MonthHeaderView.
 */
package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.config.SessionViewFactory;
import ui.controllers.BaseController;
import ui.controllers.Controller;
import ui.ControllerPagerAdapter;
import com.evnorix.zendroid.views.ViewProvider;
import app.context.ActivityContext;

public final class CalendarPagerAdapter extends ControllerPagerAdapter<SessionController, SessionViewFactory> {

    public final CalendarController calendar;

    public CalendarPagerAdapter(CalendarController parent, BaseController context) {
        super(context);
        this.calendar = parent;
    }

    @Override
    public Controller<SessionController, SessionViewFactory> createPage(int position) {
        CalendarController cal = this.calendar;
        // Position counts months from the start month: start month 10 at position 3 gives 13 % 12
        // = 1, and the year is start year + 13 / 12 = start year + 1.
        int month = (cal.startDate.getMonth() + position) % 12;
        int year = cal.startDate.getYear() + (cal.startDate.getMonth() + position) / 12;
        return new CalendarPage(cal.getContext(), month, year);
    }

    @Override
    public int getCount() {
        CalendarController cal = this.calendar;
        // Counts months since year zero for the end date, subtracts the same count for the start
        // date and adds one for the inclusive end: month 10 of year Y to month 1 of Y+1 gives 13 -
        // 10 + 1 = 4 pages.
        return 12 * cal.endDate.getYear() + cal.endDate.getMonth() - (12 * cal.startDate.getYear() + cal.startDate.getMonth()) + 1;
    }

    // Page of a single month; its header view reads the month and year from here
    public final class CalendarPage extends BaseController {

        public final Integer month;
        public final Integer year;

        CalendarPage(SessionController context, Integer month, Integer year) {
            super(context);
            this.month = month;
            this.year = year;
        }

        @Override
        public ViewProvider createView(ActivityContext context) {
            SessionViewFactory sessionContext = (SessionViewFactory)context;
            return new MonthHeaderView(this, sessionContext, CalendarPagerAdapter.this.calendar, sessionContext);
        }
    }

}
