/*
 * One-shot listener on a Boolean value that puts the OverdraftViewModel into its loading state
 * when a true result arrives.
 */
package app.account;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.PersistentValue;

public final class BooleanResultListener
        extends ChildControllers.Subscription<Boolean>
{
    public final OverdraftViewModel viewModel;

    public BooleanResultListener(OverdraftViewModel viewModel, ChildControllers controllers, PersistentValue<Boolean> value)
    {
        controllers.super(value);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(EventValue<Boolean> result)
    {
        // Null events are ignored and keep the subscription. The first non-null value unbinds it,
        // so later changes are never seen, and only true starts loading.
        if (result != null && result.getValue() != null)
        {
            unbind();
            if (result.getValue())
            {
                viewModel.setLoading(true);
            }
        }
    }
}
