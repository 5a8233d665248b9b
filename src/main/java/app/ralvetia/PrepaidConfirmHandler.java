/*
 * Subscription that passes a confirmation upward. When the watched Boolean becomes true, it sets
 * Boolean.TRUE as the result of the pending owner's outer controller. False or null values set no
 * result.
 */
package app.ralvetia;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class PrepaidConfirmHandler extends ChildControllers.Subscription<Boolean> {
    public final PrepaidPendingOwner pendingOwner;

    public PrepaidConfirmHandler(PrepaidPendingOwner owner, ChildControllers childControllers, PersistentValue anchor) {
        childControllers.super(anchor);
        this.pendingOwner = owner;
    }

    @Override
    public void onChanged(EventValue<Boolean> e) {
        if (e.getValue() != null && e.getValue().booleanValue()) {
            this.pendingOwner.outer.setResult(Boolean.TRUE);
        }
    }
}
