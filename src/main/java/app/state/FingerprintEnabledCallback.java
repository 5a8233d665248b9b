/*
 * Handles the PIN pad result when fingerprint is being enabled. On success it marks fingerprint
 * enabled in the profile state and refreshes the session; otherwise it sets the controller's
 * fingerprintEnabled toggle back to false.
 */
package app.state;

import app.config.SessionController;
import navigation.ResultCallback;
import ui.controllers.ControllerResult;

import java.io.Serializable;

public final class FingerprintEnabledCallback extends ResultCallback {

    public final FingerprintSettingsController.Callbacks owner;

    public FingerprintEnabledCallback(final FingerprintSettingsController.Callbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final Serializable data) {
        // data must be a ControllerResult; any other type throws ClassCastException.
        final boolean result = ((ControllerResult) data).isSuccess();
        if (result) {
            final FingerprintSettingsController controller = owner.controller;
            controller.getContext().profileStore.state.getValue().setFingerprintEnabled(Boolean.TRUE);
            controller.getContext().refreshSession();
        } else {
            owner.controller.fingerprintEnabled.setValue(Boolean.FALSE);
        }
    }
}
