/*
 * Settings entry keyed "fingerprint_settings". When it is chosen, it opens the fingerprint
 * settings screen as a new task built on the session.
 */
package app.state;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;

public final class FingerprintSettingsItem extends AvailabilityRule {
    public final SettingsController settings;

    public FingerprintSettingsItem(SettingsController settings) {
        super("fingerprint_settings");
        this.settings = settings;
    }

    @Override
    public final ServiceTask createTask(BaseController context) {
        // The context must be a SessionController; any other BaseController type throws
        // ClassCastException here.
        SessionController session = (SessionController) context;
        return new FingerprintSettingsController(session);
    }

}
