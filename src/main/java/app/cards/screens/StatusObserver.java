/*
 * One-shot subscription on a CardDetailsScreen's integer status, where only a value of 2 finishes
 * the screen with FALSE.
 */
package app.cards.screens;

import app.observable.PersistentValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class StatusObserver extends ChildControllers.Subscription<Integer> {

    public final CardDetailsScreen owner;

    public StatusObserver(CardDetailsScreen owner, ChildControllers children, PersistentValue<Integer> value) {
        children.super(value);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Integer> event) {
        // A null event or value returns early and leaves the subscription bound.
        if (event == null || event.getValue() == null) {
            return;
        }
        // Unbinding happens before the value check, so after the first non-null value, whether 2
        // or not, later changes are ignored.
        unbind();
        if (event.getValue() == 2) {
            owner.setFinished(Boolean.FALSE);
        }
    }

}
