/*
 * Observes the deactivation request for the device shown on the confirmation screen. On success it
 * drops the cached device list, then runs a DeviceActionController with code 1 whose
 * DevicesLoadedCallback finishes and closes the screen.
 */
package app.state;

import app.cache.ResultHolder;
import app.config.SessionController;
import app.service.BankingRequests;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import ui.controllers.ChildControllers;

public final class DeviceListHandler extends ChildControllers.LoadObserver {
    public final DeactivateDeviceController controller;

    public DeviceListHandler(DeactivateDeviceController deactivateDeviceController, ChildControllers children, ResultHolder resultHolder) {
        children.super(resultHolder);
        this.controller = deactivateDeviceController;
    }

    @Override
    public final void onSuccess(Object result) {
        EmptyResponse emptyResponse = (EmptyResponse) result;
        DeactivateDeviceController controller = this.controller;
        // The DEVICES group is invalidated before the follow-up action, so the next device list
        // load does not reuse the cached entry that DeviceListController tagged with this group.
        controller.getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.DEVICES);
        new DeviceActionController(controller.getContext(), 1).execute(new DevicesLoadedCallback(this));
    }
}
