/*
 * Receives the water meter list lookup for the meter purchase handler. A success stores the list
 * in the outer controller's waterMeters value; an error is logged and the loading state is turned
 * off.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.cache.CacheEntry;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.WaterMeterList;
import app.observable.Observables;
import ui.controllers.ChildControllers;

public final class MeterPurchaseCallback extends Observables.ResultCallback {
    public final TransferFormController.MeterPurchaseHandler owner;

    public MeterPurchaseCallback(TransferFormController.MeterPurchaseHandler meterPurchaseHandler, ChildControllers childControllers, CacheEntry cacheEntry) {
        childControllers.super(cacheEntry);
        this.owner = meterPurchaseHandler;
    }

    @Override
    public void onSuccess(Object obj) {
        // The result must be a WaterMeterList, or the cast throws.
        this.owner.outer.waterMeters.setValue((WaterMeterList) obj);
    }

    @Override
    public void onError(Exception exc) {
        this.owner.getContext().getHandler().logError(exc);
        this.owner.outer.setLoading(false);
    }
}
