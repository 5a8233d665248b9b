/*
 * Handles the asynchronous tax settings load for a transfer. On success, the TaxSettingsResponse
 * is published on the controller's taxSettings value. On failure, the error is logged and the
 * controller's loading flag is set to false.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import payment.request.TaxSettingsResponse;
import com.evnorix.zendroid.views.AsyncView;
import app.cache.ResultHolder;
import app.config.SessionController;

public final class TransferDataCallback extends AsyncView.Callback {
    public final TransferDataLoader caller;

    public TransferDataCallback(TransferDataLoader transferDataLoader, ResultHolder resultHolder) {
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
        // The loading flag is not changed on this path; success is signalled only through
        // taxSettings.
        this.caller.loader.controller.taxSettings.setValue((TaxSettingsResponse) obj);
    }
}
