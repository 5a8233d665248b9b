/*
 * Completes device registration for DeviceSetupController and is reached from both
 * SessionStateObserver and ProfileSubmitCallback. On success it sets a fixed app version in the
 * profile, keeps the response's client info when present and saves the profile. It then unlocks
 * the private key with the stored registration ID and the response's encrypted salt.
 */
package app.activation;

import app.cache.ResultHolder;
import activation.model.EncryptedSaltPayload;
import app.activation2.DeviceEncryptionSaltResponse;
import app.config.SessionController;
import ui.controllers.ChildControllers;

public final class DeviceSetupCallback extends ChildControllers.ResultCallback {

    public final DeviceSetupController controller;
    public final String deviceRegistrationId;

    public DeviceSetupCallback(DeviceSetupController controller, ChildControllers children, ResultHolder resultHolder, String deviceRegistrationId) {
        children.super(resultHolder);
        this.controller = controller;
        this.deviceRegistrationId = deviceRegistrationId;
    }

    @Override
    public final void onSuccess(Object responseEvent) {
        // Any result type other than DeviceEncryptionSaltResponse throws ClassCastException here,
        // before the profile changes.
        EncryptedSaltPayload response = (DeviceEncryptionSaltResponse) responseEvent;
        // When the response's clientInfo is null, the profile keeps the client info it already
        // had.
        controller.getContext().profileStore.state.getValue().setAppVersion("2.26");
        // The profile that came with the login is kept as the client info (menus, forms, parked requests).
        if (((DeviceEncryptionSaltResponse) response).clientInfo != null) controller.getContext().profileStore.state.getValue().setClientInfo(((DeviceEncryptionSaltResponse) response).clientInfo);
        controller.getContext().saveProfile();
        // The unlock runs after the save, so a failure here does not undo the saved profile.
        controller.getContext().sessionState.unlockPrivateKey(deviceRegistrationId, response.getEncryptedDeviceEncryptionSalt());
    }

}
