/*
 * Stores a chosen estatement value as the view model's selectedValue and rebuilds the item list,
 * so the list reflects the latest selection.
 */
package estatement;

import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.ws.model.banking.account.EstatementValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

public final class MonthlyLoadObserver extends ChildControllers.Subscription<ControllerResult<EstatementValue>> {
    public final EstatementViewModel viewModel;

    @Override
    public final void onChanged(EventValue<ControllerResult<EstatementValue>> eventValue) {
        EstatementViewModel estatementViewModel = viewModel;
        // A null result value clears the selection, the same state AccountsLoadObserver leaves
        // after a frequency change.
        estatementViewModel.selectedValue.setValue(eventValue.getValue().value);
        // The items are rebuilt after the assignment, so buildItems sees the new value.
        estatementViewModel.items.setValue(EstatementViewModel.buildItems(estatementViewModel));
    }

    public MonthlyLoadObserver(EstatementViewModel estatementViewModel, ChildControllers childControllers, PersistentValue persistentValue) {
        childControllers.super(persistentValue);
        this.viewModel = estatementViewModel;
    }
}
