/*
 * Reacts to a chosen estatement frequency. It stores the frequency in the view model and derives
 * hasValue and the key that SelectedFrequencyFilter reads, then clears the chosen value and
 * rebuilds the list.
 */
package estatement;

import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.ws.model.banking.account.EstatementFrequency;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

public final class AccountsLoadObserver extends ChildControllers.Subscription<ControllerResult<EstatementFrequency>> {
    public final EstatementViewModel viewModel;

    @Override
    public final void onChanged(EventValue<ControllerResult<EstatementFrequency>> eventValue) {
        // A null result value skips the frequency updates, but the selection is still cleared and
        // the items rebuilt below.
        if (eventValue.getValue().value != null) {
            EstatementViewModel estatementViewModel = viewModel;
            estatementViewModel.frequency.setValue(eventValue.getValue().value);
            // Value code 44 is the only code that sets hasValue to false; every other code sets it
            // to true.
            if (eventValue.getValue().value.getValueCode() == 44) {
                estatementViewModel.hasValue.setValue(false);
            } else {
                estatementViewModel.hasValue.setValue(true);
            }
            int valueCode = estatementViewModel.frequency.getValue().getValueCode();
            // Maps the code to a filter key: 11 gives day_of_month, 22 gives day_of_week and 33
            // gives month. Any other code, such as 44, leaves frequencyKey as it was.
            if (valueCode != 11) {
                if (valueCode != 22) {
                    if (valueCode == 33) {
                        estatementViewModel.frequencyKey.setValue("month");
                    }
                } else {
                    estatementViewModel.frequencyKey.setValue("day_of_week");
                }
            } else {
                estatementViewModel.frequencyKey.setValue("day_of_month");
            }
            estatementViewModel.selectedValue.setValue(null);
            estatementViewModel.items.setValue(EstatementViewModel.buildItems(estatementViewModel));
        }
        viewModel.selectedValue.setValue(null);
        viewModel.items.setValue(EstatementViewModel.buildItems(viewModel));
    }

    public AccountsLoadObserver(EstatementViewModel estatementViewModel, ChildControllers childControllers, PersistentValue persistentValue) {
        childControllers.super(persistentValue);
        this.viewModel = estatementViewModel;
    }
}
