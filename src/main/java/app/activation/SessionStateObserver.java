/*
 * One-shot reaction to the login result in device setup. It unbinds itself on the first change,
 * and if that change carries a SecureBuffer it logs an analytics event and starts device
 * registration. Without a synced calendar it first sends a lookup request and lets
 * ProfileSubmitCallback send the registration; with one it sends the registration directly. Both
 * paths end in DeviceSetupCallback.
 */
package app.activation;

import app.cache.ResultHolder;
import app.analytics.AnalyticsTracker;
import app.model.SecureBuffer;
import app.observable.EventValue;
import app.observable.PersistentValue;
import request.DeviceRegistrationRequest;
import request.LookupRequest;
import app.service.RequestRunner;
import app.config.SessionController;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

public final class SessionStateObserver extends ChildControllers.Subscription<ControllerResult<SecureBuffer>> {

    public final DeviceSetupController controller;

    public SessionStateObserver(DeviceSetupController controller, ChildControllers children, PersistentValue<ControllerResult<SecureBuffer>> sessionValue) {
        children.super(sessionValue);
        this.controller = controller;
    }

    @Override
    public final void onChanged(EventValue<ControllerResult<SecureBuffer>> newValue) {
        // Unbinds before checking the value, so even an empty or null change ends the subscription
        // and later results are never seen.
        unbind();
        if (newValue != null && newValue.getValue() != null && newValue.getValue() instanceof ControllerResult) {
            ControllerResult<SecureBuffer> value = newValue.getValue();
            if (value.hasValue() && value.value != null) {
                ControllerResult<SecureBuffer> wrapper = value;
                final SecureBuffer loginResponse = wrapper.value;
                controller.getContext().getAnalyticsTracker().trackScreenResource(AnalyticsTracker.Screen.NAVIGATION_NOT_LOGGED_IN, 7, controller.screenName);
                // The buffer's string form becomes the registration ID, while its text field is
                // sent as the session output.
                final String deviceRegistrationId = loginResponse.asString();
                // A null calendar means a lookup goes first. Both branches end up sending the same
                // registration request; the lookup path only delays it.
                if (controller.getContext().getSyncedCalendar() == null) {
                    ResultHolder profileSession = controller.getContext().primaryCookieStore.execute(new LookupRequest(controller.screenName));
                    new ProfileSubmitCallback(controller, controller.children, profileSession, deviceRegistrationId, loginResponse);
                } else {
                    RequestRunner handler = controller.getContext().primaryCookieStore;
                    ResultHolder saltSession = handler.execute(new DeviceRegistrationRequest(deviceRegistrationId, (SessionController) handler.context, loginResponse.text, controller.screenName));
                    new DeviceSetupCallback(controller, controller.children, saltSession, deviceRegistrationId);
                }
            }
        }
    }

}
