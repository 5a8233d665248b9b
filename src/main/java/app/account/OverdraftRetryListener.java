/*
 * One-shot listener on an Integer value that asks the view model to retry.
 */
package app.account;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.PersistentValue;

public final class OverdraftRetryListener
        extends ChildControllers.Subscription<Integer>
{
    public final OverdraftViewModel viewModel;

    public OverdraftRetryListener(OverdraftViewModel viewModel, ChildControllers controllers, PersistentValue<Integer> value)
    {
        controllers.super(value);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(EventValue<Integer> value)
    {
        // The first non-null value unbinds the subscription. Retry runs only if that value is 2,
        // so any other first value ends listening without a retry.
        if (value != null && value.getValue() != null)
        {
            unbind();
            if (value.getValue().intValue() == 2)
            {
                viewModel.retry();
            }
        }
    }
}
