/*
 * Subscription that recomputes a ReorderCardController's enabled state on every change of the
 * watched Boolean property; the event's value itself is ignored.
 */
package app.cards.screens;

import app.binding.ObservableProperty;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class ConditionObserver extends ChildControllers.Subscription<Boolean> {

    public final ReorderCardController screen;

    public ConditionObserver(ReorderCardController screen, ChildControllers children, ObservableProperty<Boolean> property) {
        children.super(property);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<Boolean> event) {
        screen.enabledValue.setValue(screen.computeEnabled());
    }

}
