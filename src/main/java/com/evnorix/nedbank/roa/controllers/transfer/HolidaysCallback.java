/*
 * Receives the holiday-calendar result for a request tied to TransferStateListener, reaching the
 * host controller through the listener's screen. On success the calendar holidays are pushed into
 * the host's holidays value. On failure the error goes to the session's handler for logging and
 * the host leaves its loading state.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.model.transfer.CalendarHolidays;
import com.evnorix.zendroid.views.AsyncView;
import app.config.SessionController;
import payment.request.HolidayList;

public final class HolidaysCallback extends AsyncView.ServiceCallback {
    public final TransferStateListener parent;

    public HolidaysCallback(TransferStateListener transferStateListener, ResultHolder valueHolder) {
        this.parent = transferStateListener;
        transferStateListener.super(valueHolder);
    }

    @Override
    public final void onError(Exception error) {
        TransferStateListener parent = this.parent;
        ((SessionController) parent.screen.host.getContext()).getHandler().logError(error);
        // Loading is cleared on failure so the host does not stay busy after the request has
        // ended.
        parent.screen.host.setLoading(Boolean.FALSE);
    }

    @Override
    public final void onSuccess(Object result) {
        CalendarHolidays holidays = (HolidayList) result;
        this.parent.screen.host.holidays.setValue(holidays.getCalendarHolidays());
    }
}
