package app.state;

import app.beneficiaries.BeneficiaryActionController;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.service.BankingRequests;
import ui.controllers.ChildControllers;

import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;

/**
 * Handles a completed set primary device request
 */
public final class PrimaryDeviceActionHandler extends ChildControllers.LoadObserver {

    public final SetPrimaryDeviceController controller;

    /**
     * Constructor for action handler
     *
     * @param controller the owning SetPrimaryDeviceController
     * @param owner      the owning ChildControllers
     * @param source     the source loader
     */
    public PrimaryDeviceActionHandler(final SetPrimaryDeviceController controller, final ChildControllers owner, final ResultHolder source) {
        owner.super(source);
        this.controller = controller;
    }

    @Override
    public final void onSuccess(final Object sd) {
        EmptyResponse result = (EmptyResponse) sd;
        controller.getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.DEVICES);
        // The result page comes from BeneficiaryActionController with type 1, not from
        // DeviceActionController.
        new BeneficiaryActionController(controller.getContext(), 1).show(new PrimaryDeviceResultHandler(this));
    }
}
