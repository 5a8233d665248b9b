/*
 * One-shot subscription that waits for a non-null load result of a country. It stops listening as
 * soon as one arrives and forwards the loaded country to the controller's pendingAction.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.ws.model.card.Country;

import ui.controllers.ChildControllers;
import app.cache.LoadResult;
import app.observable.EventValue;
import app.observable.PersistentValue;

public final class CardListObserver extends ChildControllers.Subscription<LoadResult<Country>> {
    public final TravelNoticeController viewModel;

    public CardListObserver(TravelNoticeController viewModel, ChildControllers controller, PersistentValue valueChannel) {
        controller.super(valueChannel);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(EventValue<LoadResult<Country>> value) {
        if (value != null && value.getValue() != null) {
            // Unbinding before any other handling means only the first non-null result is
            // processed, while null events leave the subscription active.
            unbind();
            if (value.getValue().hasValue()) {
                // A result whose hasValue is false is consumed silently and leaves pendingAction
                // unchanged.
                viewModel.pendingAction.setValue(value.getValue().value);
            }
        }
    }
}
