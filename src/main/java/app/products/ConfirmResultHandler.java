/*
 * Result callback for the overdraft success screen that toggles the confirm controller when the
 * result is TRUE.
 */
package app.products;

import java.io.Serializable;

import navigation.ResultCallback;

public final class ConfirmResultHandler extends ResultCallback {

    public final OverdraftConfirmController owner;

    public ConfirmResultHandler(OverdraftConfirmController v) {

        owner = v;
    }

    @Override
    public final void onResult(Serializable e) {

        // A non-Boolean result throws on this cast; FALSE and null are ignored.
        Boolean b = (Boolean) e;
        if (Boolean.TRUE.equals(b)) {
            OverdraftConfirmController parent = owner;
            parent.setToggled(b);
        }
    }
}
