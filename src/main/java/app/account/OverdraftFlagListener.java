/*
 * Keeps the view model's submit-enabled flag current: every change of the watched Boolean property
 * recomputes it through computeSubmitEnabled, whatever the new value is, even null.
 */
package app.account;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.binding.ObservableProperty;

public final class OverdraftFlagListener
        extends ChildControllers.Subscription<Boolean>
{
    public final OverdraftViewModel viewModel;

    public OverdraftFlagListener(OverdraftViewModel viewModel, ChildControllers controllers, ObservableProperty<Boolean> value)
    {
        controllers.super(value);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(EventValue<Boolean> value)
    {
        viewModel.submitEnabled.setValue(viewModel.computeSubmitEnabled(viewModel));
    }
}
