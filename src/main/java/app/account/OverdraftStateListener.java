/*
 * Recomputes the view model's submit-enabled flag through computeSubmitEnabled on every change of
 * the watched BooleanValue, whatever the new value is; the listener never unbinds itself.
 */
package app.account;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.BooleanValue;

public final class OverdraftStateListener
        extends ChildControllers.Subscription<Boolean>
{
    public final OverdraftViewModel viewModel;

    public OverdraftStateListener(OverdraftViewModel viewModel, ChildControllers controllers, BooleanValue value)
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
