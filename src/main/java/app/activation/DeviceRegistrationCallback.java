/*
 * Handles the device-encryption-salt response for ActivationController. It stamps the stored
 * profile with a fixed app version and copies the client info when the response has one. It then
 * saves the profile and unlocks the private key with the registration ID and the encrypted salt.
 */
package app.activation;

import app.cache.ResultHolder;
import activation.model.EncryptedSaltPayload;
import app.activation2.DeviceEncryptionSaltResponse;
import app.config.SessionController;
import ui.controllers.ChildControllers;

public final class DeviceRegistrationCallback extends ChildControllers.ResultCallback {

    public final ActivationController controller;
    public final String deviceRegistrationId;

    public DeviceRegistrationCallback(ActivationController controller, ChildControllers map, ResultHolder resultHolder, String deviceRegistrationId) {
        map.super(resultHolder);
        this.controller = controller;
        this.deviceRegistrationId = deviceRegistrationId;
    }

    @Override
    public final void onSuccess(Object deviceEncryptionSaltResponse) {
        // The result must be a DeviceEncryptionSaltResponse; any other type throws
        // ClassCastException before the profile is touched.
        final EncryptedSaltPayload response = (DeviceEncryptionSaltResponse) deviceEncryptionSaltResponse;
        // A null clientInfo in the response leaves the profile's existing client info unchanged.
        controller.getContext().profileStore.state.getValue().setAppVersion("2.26");
        // The profile that came with the login is kept as the client info (menus, forms, parked requests).
        if (((DeviceEncryptionSaltResponse) response).clientInfo != null) controller.getContext().profileStore.state.getValue().setClientInfo(((DeviceEncryptionSaltResponse) response).clientInfo);
        // The profile is saved before the key unlock, so it is already stored if unlocking throws.
        controller.getContext().saveProfile();
        // The registration ID comes from the constructor, not from the response.
        controller.getContext().sessionState.unlockPrivateKey(deviceRegistrationId, response.getEncryptedDeviceEncryptionSalt());
    }

}
