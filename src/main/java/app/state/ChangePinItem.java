/*
 * Settings entry keyed "change_pin". When it is chosen, it opens the PIN change flow as a new task
 * built on the session.
 */
package app.state;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;

public final class ChangePinItem extends AvailabilityRule {
    public final SettingsController settings;

    public ChangePinItem(SettingsController settings) {
        super("change_pin");
        this.settings = settings;
    }

    @Override
    public final ServiceTask createTask(BaseController context) {
        // The context must be a SessionController; any other BaseController type throws
        // ClassCastException here.
        SessionController session = (SessionController) context;
        return new PinChangeController(session);
    }

}
