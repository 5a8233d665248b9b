package app.state;

import app.cache.ResultHolder;
import app.config.SessionController;
import app.service.BankingRequests;
import ui.controllers.ChildControllers;

import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;

/**
 * Handles a completed device name update
 */
public final class DevicesLoadedHandler extends ChildControllers.LoadObserver {

    public final ChangeDeviceNameController controller;

    /**
     * Constructor for action handler
     *
     * @param controller the owning ChangeDeviceNameController
     * @param owner      the owning ChildControllers
     * @param source     the source loader
     */
    public DevicesLoadedHandler(final ChangeDeviceNameController controller, final ChildControllers owner, final ResultHolder source) {
        owner.super(source);
        this.controller = controller;
    }

    @Override
    public final void onSuccess(final Object sd) {
        // The response is unused; a successful load is all that is needed.
        EmptyResponse result = (EmptyResponse) sd;
        controller.getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.DEVICES);
        // Type 0 shows the name change result page; its handler closes this controller afterwards.
        new DeviceActionController(controller.getContext(), 0).show(new NameChangeResultHandler(controller));
    }
}
