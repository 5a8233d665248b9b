/*
 * Forwards each Boolean result from the voucher controller's load stream into that controller's
 * loading state, reaching the controller through the VoucherLoadCallback that created this
 * handler.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import callbacks.BaseCallback;
import java.io.Serializable;

public final class BooleanResultHandler extends BaseCallback {
    public final VoucherLoadCallback callback;

    public BooleanResultHandler(VoucherLoadCallback voucherLoadCallback) {
        this.callback = voucherLoadCallback;
        super();
    }

    @Override
    public final void onResult(Serializable result) {
        this.callback.outer.setLoading((Boolean) result);
    }
}
