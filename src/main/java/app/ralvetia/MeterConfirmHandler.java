/*
 * Subscription that passes a confirmation upward. When the watched Boolean becomes true, it sets
 * Boolean.TRUE as the result of the owner's outer controller. False or null values set no result.
 */
package app.ralvetia;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class MeterConfirmHandler extends ChildControllers.Subscription<Boolean> {
    public final Owner confirmOwner;

    public MeterConfirmHandler(Owner owner, ChildControllers childControllers, PersistentValue anchor) {
        childControllers.super(anchor);
        this.confirmOwner = owner;
    }

    @Override
    public void onChanged(EventValue<Boolean> e) {
        if (e.getValue() != null && e.getValue().booleanValue()) {
            this.confirmOwner.outer.setResult(Boolean.TRUE);
        }
    }
}
