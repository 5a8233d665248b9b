/*
 * Result callback that always sets the owning result controller's result to true, whatever value
 * comes back.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import navigation.ResultCallback;
import ui.controllers.ResultController;

import java.io.Serializable;

public final class BooleanTrueCallback extends ResultCallback {
    public final ResultController owner;

    public BooleanTrueCallback(ResultController ownerReference) {
        this.owner = ownerReference;
    }

    @Override
    public final void onResult(Serializable serializable) {
        // A non-null result that is not a Boolean fails this cast with ClassCastException; null
        // passes.
        serializable = (Boolean) serializable;
        this.owner.setResult(Boolean.valueOf(true));
    }
}
