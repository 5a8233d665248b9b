package app.state;

import navigation.ResultCallback;

import java.io.Serializable;

/**
 * Finishes the change device name controller once the result screen returns
 */
public final class NameChangeResultHandler extends ResultCallback {

    public final ChangeDeviceNameController owner;

    /**
     * Constructor for action handler
     *
     * @param owner the owning controller
     */
    public NameChangeResultHandler(final ChangeDeviceNameController owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final Serializable data) {
        // The returned value is ignored; the controller always finishes as done.
        Boolean result = (Boolean) data;
        owner.setDone(Boolean.TRUE);
        // The name screen and the result page over it leave the stack.
        owner.getContext().getHandler().close(owner);
    }
}
