/*
 * Forwards a successful result from a launched screen to the PrefixFormController. Only
 * Boolean.TRUE calls onCompleted; false or null results are dropped, the same pattern
 * BopResultListener follows.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import navigation.ResultCallback;

import java.io.Serializable;

public final class TransferCompletedHandler extends ResultCallback {
    public final PrefixFormController transferController;

    public TransferCompletedHandler(PrefixFormController prefixFormController) {
        this.transferController = prefixFormController;
    }

    @Override
    public final void onResult(Serializable serializable) {
        Boolean bool = (Boolean) serializable;
        if (Boolean.TRUE.equals(bool)) {
            this.transferController.onCompleted(bool);
        }
    }
}
