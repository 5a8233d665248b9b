/*
 * One-shot listener that copies the message from an overdraft request result into the view model.
 */
package app.account;

import ui.controllers.ChildControllers;
import app.binding.HasErrorHolder;
import app.observable.EventValue;
import app.observable.PersistentValue;
import payment.model.OverdraftRequestHolder;

public final class OverdraftMessageListener
        extends ChildControllers.Subscription<HasErrorHolder<OverdraftRequestHolder.OverdraftRequestAction>>
{
    public final OverdraftViewModel viewModel;

    public OverdraftMessageListener(OverdraftViewModel viewModel, ChildControllers controllers, PersistentValue<HasErrorHolder<OverdraftRequestHolder.OverdraftRequestAction>> value)
    {
        controllers.super(value);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(EventValue<HasErrorHolder<OverdraftRequestHolder.OverdraftRequestAction>> value)
    {
        // Null events leave the subscription bound. The first non-null result unbinds it, and its
        // message is copied only when hasMessage reports one, so a result without a message leaves
        // viewModel.message unchanged.
        if (value != null && value.getValue() != null)
        {
            unbind();
            if (value.getValue().hasMessage())
                viewModel.message.setValue(value.getValue().message);
        }
    }
}
