/*
 * Waits for the first non-null product-provider resource and unbinds. On success with data, it
 * passes the provider to the meters of the holder's controller. A failure or empty data is dropped
 * without any further action.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductProvider;
import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import ui.Resource;

/**
 * Passes the resolved product provider to the meters of the
 * {@link TransferFormController.PrepaidHolder holder's} controller.
 */
public final class MeterLookupCallback extends ChildControllers.Subscription<Resource<ProductProvider>> {
    public final TransferFormController.PrepaidHolder holder;

    public MeterLookupCallback(TransferFormController.PrepaidHolder holder, ChildControllers l, PersistentValue observer) {
        l.super(observer);
        this.holder = holder;
    }

    @Override
    public final void onChanged(EventValue<Resource<ProductProvider>> t) {
        if (null == t || null == t.getValue()) return;
        // Unbinding before the success check means a failed result also ends the subscription, so
        // later values are not observed.
        unbind();

        if (t.getValue().isSuccess() && null != t.getValue().data) {
            holder.controller.meters.loadMeters(t.getValue().data);
        }
    }
}
