/*
 * Waits for one change of the fingerprint state, then either asks for the PIN or switches the
 * fingerprint toggle off.
 */
package app.state;

import app.config.SessionController;
import app.observable.EventValue;
import app.observable.PersistentValue;
import app.pinpad.PinPadDialog;
import ui.controllers.ChildControllers;

/**
 * Listens for changes of Fingerprint state event
 */
public final class FingerprintStateHandler extends ChildControllers.Subscription<Integer> {

    public final FingerprintSettingsController.Callbacks owner;

    public FingerprintStateHandler(final FingerprintSettingsController.Callbacks owner, final ChildControllers controllers, final PersistentValue source) {
        controllers.super(source);
        this.owner = owner;
    }

    @Override
    public final void onChanged(final EventValue<Integer> value) {
        // Unbinds first, so only the first change is ever handled.
        unbind();
        // Only value 2 opens the PIN pad, whose result goes to FingerprintEnabledCallback and
        // whose display is logged as a screen. Null or any other value sets fingerprintEnabled
        // back to false.
        if (value.getValue() != null && value.getValue().intValue() == 2) {
            final FingerprintSettingsController controller = owner.controller;
            new PinPadDialog(controller.getContext(), false).show(new FingerprintEnabledCallback(owner));
            controller.getContext().getAnalyticsTracker().sendScreen("Fingerprint settings - pin pad dialog", controller.screenName);
        } else {
            owner.controller.fingerprintEnabled.setValue(Boolean.FALSE);
        }
    }
}
