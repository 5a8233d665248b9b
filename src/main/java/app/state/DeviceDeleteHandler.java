/*
 * Observes a device delete request. On success it starts a DeviceActionController with code 1,
 * whose DeviceDeletedCallback sets TRUE as the deactivation screen's result.
 */
package app.state;

import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import ui.controllers.ChildControllers;

public final class DeviceDeleteHandler extends ChildControllers.LoadObserver {
    public final DeviceDeleteController parent;

    public DeviceDeleteHandler(DeviceDeleteController deviceDeleteController, ChildControllers children, ResultHolder resultHolder) {
        children.super(resultHolder);
        this.parent = deviceDeleteController;
    }

    @Override
    public final void onSuccess(Object result) {
        EmptyResponse emptyResponse = (EmptyResponse) result;
        // The response body is not read. Success alone triggers the follow-up action, which runs
        // on the context of the parent's controller.
        new DeviceActionController(this.parent.controller.getContext(), 1).execute(new DeviceDeletedCallback(this));
    }
}
