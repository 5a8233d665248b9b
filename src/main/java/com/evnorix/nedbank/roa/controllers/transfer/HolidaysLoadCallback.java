/*
 * Completes the holidays request that PaymentDataLoader starts for the payment controller's
 * account. A successful HolidayList result has its calendar holidays written to the controller's
 * holidays value. An error is logged through the session context's handler and loading is switched
 * off.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.model.transfer.CalendarHolidays;
import com.evnorix.zendroid.views.AsyncView;
import app.config.SessionController;
import payment.request.HolidayList;

public final class HolidaysLoadCallback extends AsyncView.ServiceCallback {
    public final PaymentDataLoader loader;

    public HolidaysLoadCallback(PaymentDataLoader paymentDataLoader, ResultHolder valueHolder) {
        this.loader = paymentDataLoader;
        paymentDataLoader.super(valueHolder);
    }

    @Override
    public final void onError(Exception error) {
        PaymentDataLoader loader = this.loader;
        ((SessionController) loader.task.controller.getContext()).getHandler().logError(error);
        loader.task.controller.setLoading(Boolean.FALSE);
    }

    @Override
    public final void onSuccess(Object result) {
        CalendarHolidays holidays = (HolidayList) result;
        this.loader.task.controller.holidays.setValue(holidays.getCalendarHolidays());
    }
}
