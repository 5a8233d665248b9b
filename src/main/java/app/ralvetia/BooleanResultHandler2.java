/*
 * Receives a navigation result and passes TRUE on as the RalvetiaResultController's result only
 * when the result equals Boolean.TRUE; FALSE and null are dropped.
 */
package app.ralvetia;

import navigation.ResultCallback;

import java.io.Serializable;

public final class BooleanResultHandler2 extends ResultCallback {
    public final RalvetiaResultController controller;

    public BooleanResultHandler2(RalvetiaResultController controller) {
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
