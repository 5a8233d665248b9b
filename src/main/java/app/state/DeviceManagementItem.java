/*
 * Settings entry keyed "device_management". When it is chosen, it opens the device management
 * screen as a new task built on the session.
 */
package app.state;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;

public final class DeviceManagementItem extends AvailabilityRule  {
    public final SettingsController settings;

    public DeviceManagementItem(SettingsController settings) {
        super("device_management");
        this.settings = settings;
    }

    @Override
    public final ServiceTask createTask(BaseController context) {
        // The context must be a SessionController; any other BaseController type throws
        // ClassCastException here.
        SessionController session = (SessionController) context;
        return new DeviceManagementController(session);
    }

}
