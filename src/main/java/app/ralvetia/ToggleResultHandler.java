/*
 * Subscription that reloads the owning list controller's presenter when the watched value becomes
 * Boolean.TRUE. Boolean.TRUE.equals makes null and non-Boolean values do nothing.
 */
package app.ralvetia;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

import java.io.Serializable;

public final class ToggleResultHandler extends ChildControllers.Subscription<Serializable> {
    public final PrepaidBeneficiaryListController owner;

    public ToggleResultHandler(PrepaidBeneficiaryListController owner, ChildControllers childControllers, PersistentValue anchor) {
        // The qualified super call binds the subscription to the given ChildControllers and the
        // value it watches.
        childControllers.super(anchor);
        this.owner = owner;
    }

    @Override
    public void onChanged(EventValue<Serializable> e) {
        if (Boolean.TRUE.equals(e.getValue())) {
            this.owner.presenter.reload();
        }
    }
}
