/*
 * Receives the outcome of a load observed through the given loader. On success it stores the
 * result as an ElectricityMeterList in the meters value of the holder's owner. On failure it logs
 * the exception through the session handler and clears the owner's loading flag.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.cache.CacheEntry;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.ElectricityMeterList;
import app.observable.Observables;
import ui.controllers.ChildControllers;

public final class MeterResultCallback extends Observables.LoadCallback {
    public final TransferFormController.MeterHolder holder;

    public MeterResultCallback(TransferFormController.MeterHolder holder, ChildControllers loader, CacheEntry observer) {
        loader.super(observer);
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast fails if the result is not an ElectricityMeterList.
        holder.owner.meters.setValue((ElectricityMeterList) result);
    }

    @Override
    public final void onError(Exception e) {
        holder.getSession().getHandler().logError(e);
        holder.owner.setLoading(false);
    }
}
