/*
 * Settings entry keyed "change_preferred_name". When it is chosen, it opens the preferred name
 * editor as a new task built on the session.
 */
package app.state;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;

public final class ChangePreferredNameItem extends AvailabilityRule {
    public final SettingsController settings;

    public ChangePreferredNameItem(SettingsController settings) {
        super("change_preferred_name");
        this.settings = settings;
    }

    @Override
    public final ServiceTask createTask(BaseController context) {
        // The context must be a SessionController; any other BaseController type throws
        // ClassCastException here.
        SessionController session = (SessionController) context;
        return new PreferredNameController(session);
    }

}
