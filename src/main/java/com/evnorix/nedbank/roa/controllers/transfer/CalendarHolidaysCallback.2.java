/*
 * Receives the holidays request that AccountLoadTask starts. On success it stores the calendar
 * holidays in the recurring controller's holidays value, which FrequencyChangeCallback passes to
 * date adjustment; on error it logs the exception and turns loading off.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.cache.ResultHolder;
import com.evnorix.zendroid.views.AsyncView;
import payment.request.HolidayList;
import app.config.SessionController;

public final class CalendarHolidaysCallback extends AsyncView.LoadCallback {
    public final AccountLoadTask task;

    public CalendarHolidaysCallback(AccountLoadTask accountLoadTask, ResultHolder resultHolder) {
        accountLoadTask.super(resultHolder);
        this.task = accountLoadTask;
    }

    @Override
    public void onLoaded(Object obj) {
        // The loaded object must be a HolidayList, or the cast throws.
        this.task.section.outer.holidays.setValue(((HolidayList) obj).getCalendarHolidays());
    }

    @Override
    public void onError(Exception exc) {
        ((SessionController) this.task.section.outer.getContext()).getHandler().logError(exc);
        this.task.section.outer.setLoading(false);
    }
}
