/*
 * Completes a device deletion by setting TRUE as the result of the deactivation controller,
 * reached through its handler.
 */
package app.state;

import app.callbacks.Callback;

import java.io.Serializable;

public final class DeviceDeletedCallback extends Callback {
    public final DeviceDeleteHandler parent;

    public DeviceDeletedCallback(DeviceDeleteHandler deviceDeleteHandler) {
        super();
        this.parent = deviceDeleteHandler;
    }

    @Override
    public final void onResult(Serializable boolValue) {
        // A value that is not a Boolean throws ClassCastException here.
        Boolean success = (Boolean) boolValue;
        this.parent.parent.controller.setResult(Boolean.TRUE);
    }
}
