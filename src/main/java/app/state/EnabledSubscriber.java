/*
 * Keeps the owner's enabledFlag in step with an observed UserModel: the flag is true only while an
 * event carries a non-null model.
 */
package app.state;

import app.devices.UserModel;
import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class EnabledSubscriber extends ChildControllers.Subscription<UserModel> {
    public final DeviceEnabledController owner;

    public EnabledSubscriber(DeviceEnabledController deviceEnabledController, ChildControllers parent, PersistentValue observable) {
        parent.super(observable);
        this.owner = deviceEnabledController;
    }

    @Override
    public final void onChanged(EventValue<UserModel> eventValue) {
        // A null event and an event with a null value both set the flag to false.
        this.owner.enabledFlag.setValue(eventValue != null && eventValue.getValue() != null);
    }
}
