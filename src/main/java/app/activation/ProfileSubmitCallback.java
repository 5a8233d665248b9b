/*
 * Second link in the device setup chain when no synced calendar exists. After the lookup request
 * succeeds, it sends the device registration request with the stored registration ID and the
 * session output's text, and hands the result to DeviceSetupCallback.
 */
package app.activation;

import app.cache.ResultHolder;
import app.model.SecureBuffer;
import request.DeviceRegistrationRequest;
import request.ResponseEvent;
import app.service.RequestRunner;
import app.config.SessionController;
import ui.controllers.ChildControllers;

public final class ProfileSubmitCallback extends ChildControllers.ResultCallback {

    public final DeviceSetupController controller;
    public final String deviceRegistrationId;
    public final SecureBuffer sessionOutput;

    public ProfileSubmitCallback(DeviceSetupController controller, ChildControllers map, ResultHolder session, String deviceRegistrationId, SecureBuffer sessionOutput) {
        map.super(session);
        this.controller = controller;
        this.deviceRegistrationId = deviceRegistrationId;
        this.sessionOutput = sessionOutput;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to ResponseEvent, which throws ClassCastException for any other type;
        // its contents are not read further.
        ResponseEvent responseEvent = (ResponseEvent) result;
        String sessionOutputString = sessionOutput.text;
        RequestRunner handler = controller.getContext().primaryCookieStore;
        // The runner's context is cast to SessionController for the request, and the controller's
        // screen name is sent along.
        ResultHolder saltSession = handler.execute(new DeviceRegistrationRequest(deviceRegistrationId, (SessionController) handler.context, sessionOutputString, controller.screenName));
        new DeviceSetupCallback(controller, controller.children, saltSession, deviceRegistrationId);
    }

}
