/*
 * Ends the deactivation flow: it sets TRUE as the confirmation screen's result, then asks the
 * session handler to close that screen.
 */
package app.state;

import navigation.ResultCallback;

import java.io.Serializable;

public final class DevicesLoadedCallback extends ResultCallback {
    public final DeviceListHandler parent;

    public DevicesLoadedCallback(DeviceListHandler deviceListHandler) {
        super();
        this.parent = deviceListHandler;
    }

    @Override
    public final void onResult(Serializable boolValue) {
        // A value that is not a Boolean throws ClassCastException here.
        Boolean success = (Boolean) boolValue;
        this.parent.controller.setResult(Boolean.TRUE);
        // The confirmation screen and the result page over it leave the stack.
        this.parent.controller.getContext().getHandler().close(this.parent.controller);
    }
}
