/*
 * Closes the estatement confirm screen with a true result after the success page opened by
 * EstatementUnsubscribeHandler returns TRUE.
 */
package estatement;

import java.io.Serializable;

import navigation.ResultCallback;

public final class ConfirmToggleListener extends ResultCallback {
    public final EstatementUnsubscribeHandler handler;

    @Override
    public final void onResult(Serializable serializable) {
        // A null or FALSE result leaves the screen open.
        if (Boolean.TRUE.equals((Boolean) serializable)) {
            handler.screen.finishAndClose(true);
        }
    }

    public ConfirmToggleListener(EstatementUnsubscribeHandler estatementUnsubscribeHandler) {
        super();
        this.handler = estatementUnsubscribeHandler;
    }
}
