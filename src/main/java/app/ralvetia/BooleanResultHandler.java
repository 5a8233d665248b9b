/*
 * Receives a navigation result and passes TRUE on as the PrepaidItemsController's result only when
 * the result equals Boolean.TRUE; FALSE and null are dropped.
 */
package app.ralvetia;

import navigation.ResultCallback;

import java.io.Serializable;

public final class BooleanResultHandler extends ResultCallback {
    public final PrepaidItemsController controller;

    public BooleanResultHandler(PrepaidItemsController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(Serializable result) {
        Boolean value = (Boolean) result;
        Boolean confirmed = Boolean.TRUE;
        // Calling equals on the constant keeps a null result from throwing.
        if (confirmed.equals(value)) {
            controller.setResult(confirmed);
        }
    }
}
