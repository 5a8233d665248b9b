/*
 * Passes a result from the screen started by SubmitCallback back to its DraleRiaController; only a
 * value equal to TRUE sets that controller's result to TRUE.
 */
package app.draleria;

import static java.lang.Boolean.TRUE;

import java.io.Serializable;

import navigation.ResultCallback;

public final class ConfirmResultCallback extends ResultCallback {
    public final SubmitCallback controller;

    public ConfirmResultCallback(final SubmitCallback controller) {
        super();

        this.controller = controller;
    }

    @Override
    public final void onResult(final Serializable value) {
        // null, FALSE or any other value is ignored and leaves the result unset.
        if (TRUE.equals(value)) {
            controller.controller.setResult(TRUE);
        }
    }
}
