/*
 * One-shot subscription. The first change it sees unsubscribes it. Only a value equal to
 * Boolean.TRUE then refreshes the owning screen; false, null or any other value just ends the
 * subscription.
 */
package app.account.settings;

import app.observable.EventValue;
import app.observable.PersistentValue;
import java.io.Serializable;
import ui.controllers.ChildControllers;

public final class RefreshOnSuccessTask extends ChildControllers.Subscription<Serializable> {
    public final SettingsScreen owner;

    public RefreshOnSuccessTask(SettingsScreen owner, ChildControllers binding, PersistentValue value) {
        binding.super(value);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Serializable> event) {
        unbind();
        if (Boolean.TRUE.equals(event.getValue())) {
            owner.refresh();
        }
    }
}
