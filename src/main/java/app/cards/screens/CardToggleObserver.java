/*
 * One-shot subscription: the first non-null value ends it and calls onConfirmed(TRUE) only when
 * the value equals Boolean.TRUE. It then clears pendingAction in every case.
 */
package app.cards.screens;

import java.io.Serializable;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.PersistentValue;

public final class CardToggleObserver extends ChildControllers.Subscription<Serializable> {
    public final TravelNoticeController viewModel;

    public CardToggleObserver(TravelNoticeController viewModel, ChildControllers controller, PersistentValue valueChannel) {
        controller.super(valueChannel);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(EventValue<Serializable> value) {
        if (value != null && value.getValue() != null) {
            unbind();
            Boolean TRUE = Boolean.TRUE;
            // Any other non-null value, such as Boolean.FALSE or a string, skips confirmation but
            // still unbinds and clears the pending action.
            if (TRUE.equals(value.getValue())) {
                viewModel.onConfirmed(TRUE);
            }
            // The clear runs after onConfirmed, so during that call pendingAction still holds its
            // earlier value.
            viewModel.pendingAction.setValue(null);
        }
    }
}
