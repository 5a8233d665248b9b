/*
 * Closes the screen's navigator when the result equals Boolean.TRUE; false, null or any other
 * value leaves it open.
 */
package app.bills;

import navigation.ResultCallback;

import java.io.Serializable;

public final class DismissCallback extends ResultCallback {
    public final BaseBillController screen;

    public DismissCallback(BaseBillController screen) {
        this.screen = screen;
    }

    @Override
    public final void onResult(Serializable result) {
        if (Boolean.TRUE.equals(result)) {
            this.screen.navigator.close();
        }
    }
}
