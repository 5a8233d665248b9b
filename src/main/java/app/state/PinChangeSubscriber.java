/*
 * Watches an observable availability rule for the settings screen. When a rule arrives with a new
 * version and is not available in the session, it builds and resumes that rule's task.
 */
package app.state;

import app.config.SessionController;
import app.observable.EventValue;
import app.model.AvailabilityRule;
import app.observable.ObservableValue;
import ui.controllers.ChildControllers;

public final class PinChangeSubscriber extends ChildControllers.ValueSubscription<AvailabilityRule> {
    /**
     * Version of the last handled event, so a value delivered twice is acted on only once.
     */
    public int lastVersion;
    public final SettingsController owner;

    public PinChangeSubscriber(SettingsController owner, ChildControllers parent, ObservableValue<AvailabilityRule> observable) {
        parent.super(observable);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<AvailabilityRule> eventValue) {
        AvailabilityRule newValue;
        if (eventValue != null && eventValue.getValue() != null) {
            // Suppose lastVersion is 0 and an unavailable rule arrives with version 3: the task is
            // resumed. The same version 3 arriving again does nothing, and an available rule only
            // updates lastVersion.
            if (this.lastVersion != eventValue.getVersion() && !(newValue = eventValue.getValue()).isAvailable(this.owner.getContext())) {
                newValue.createTask(this.owner.getContext()).resume();
            }
            this.lastVersion = eventValue.getVersion();
        }
    }
}
