/*
 * A subscription that rebuilds the estatement view model's item list whenever the observed text
 * property changes.
 */
package estatement;

import app.binding.ObservableProperty;
import app.observable.EventValue;
import app.binding.TextValue;
import ui.controllers.ChildControllers;

public final class AccountLoadObserver extends ChildControllers.Subscription<TextValue> {
    public final EstatementViewModel viewModel;

    public AccountLoadObserver(EstatementViewModel estatementViewModel, ChildControllers childControllers, ObservableProperty observableProperty) {
        childControllers.super(observableProperty);
        this.viewModel = estatementViewModel;
    }

    /**
     * The event's value is never read, so any change, whatever its content, recomputes the items
     * from the view model's current state through buildItems.
     */
    @Override
    public final void onChanged(EventValue<TextValue> eventValue) {
        EstatementViewModel estatementViewModel = viewModel;
        estatementViewModel.items.setValue(EstatementViewModel.buildItems(estatementViewModel));
    }
}
