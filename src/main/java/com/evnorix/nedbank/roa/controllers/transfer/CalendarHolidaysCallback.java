/*
 * Handles the asynchronous holidays load for a transfer. On success, the calendar holidays from
 * the response are published on the controller's holidays value. On failure, the error is logged
 * and the controller's loading flag is set to false.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import api.HolidaysResponse;
import payment.request.HolidayList;
import com.evnorix.zendroid.views.AsyncView;
import app.cache.ResultHolder;
import app.config.SessionController;

public final class CalendarHolidaysCallback extends AsyncView.Callback {
    public final TransferDataLoader caller;

    public CalendarHolidaysCallback(TransferDataLoader transferDataLoader, ResultHolder resultHolder) {
        this.caller = transferDataLoader;
        transferDataLoader.super(resultHolder);
    }

    @Override
    public final void onError(Exception exc) {
        ((SessionController) this.caller.loader.controller.getService()).getLogger().logError(exc);
        this.caller.loader.controller.setLoading(Boolean.FALSE);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The response is read through its HolidayList type to get the calendar holidays.
        HolidayList holidayList = (HolidaysResponse) obj;
        this.caller.loader.controller.holidays.setValue(holidayList.getCalendarHolidays());
    }
}
