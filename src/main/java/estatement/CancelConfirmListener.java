/*
 * Closes the unsubscribe fragment with a true result once the success page opened by
 * UnsubscribeResponseHandler reports TRUE.
 */
package estatement;

import java.io.Serializable;

import navigation.ResultCallback;

public final class CancelConfirmListener extends ResultCallback {
    public final UnsubscribeResponseHandler handler;

    @Override
    public final void onResult(Serializable serializable) {
        // Null and FALSE results are ignored.
        if (Boolean.TRUE.equals((Boolean) serializable)) {
            handler.screen.finishAndClose(true);
        }
    }

    public CancelConfirmListener(UnsubscribeResponseHandler unsubscribeResponseHandler) {
        super();
        this.handler = unsubscribeResponseHandler;
    }
}
