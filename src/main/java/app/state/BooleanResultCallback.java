/*
 * Forwards a confirmed navigation result to the deactivation screen, and only a Boolean TRUE is
 * passed on as that controller's result.
 */
package app.state;

import navigation.ResultCallback;

import java.io.Serializable;

public final class BooleanResultCallback extends ResultCallback {
    public final DeactivateDeviceController controller;

    public BooleanResultCallback(DeactivateDeviceController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public final void onResult(Serializable bool) {
        // False, null or any non-Boolean value leaves the controller's result unset.
        if (Boolean.TRUE.equals(bool)) {
            this.controller.setResult(bool);
        }
    }
}
