package app.state;

import navigation.ResultCallback;

import java.io.Serializable;

/**
 * Finishes the set primary device controller once the result screen returns
 */
public final class PrimaryDeviceResultHandler extends ResultCallback {

    public final PrimaryDeviceActionHandler controller;

    /**
     * constructor
     *
     * @param controller owning device handler
     */
    public PrimaryDeviceResultHandler(final PrimaryDeviceActionHandler controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(final Serializable data) {
        // The returned value is ignored; the controller always finishes as done.
        Boolean result = (Boolean) data;
        // Ends the SetPrimaryDeviceController that owns the handler.
        controller.controller.setDone(Boolean.TRUE);
        // The screen and the result page over it leave the stack.
        controller.controller.getContext().getHandler().close(controller.controller);
    }
}
