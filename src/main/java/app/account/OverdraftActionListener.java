/*
 * Reacts to the chosen overdraft action by submitting the new-limit form or loosening it, then
 * re-validates the form if needed and recomputes whether submit is enabled.
 */
package app.account;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.PersistentValue;
import app.binding.Binding;
import payment.model.OverdraftRequestHolder;

public final class OverdraftActionListener
        extends ChildControllers.Subscription<OverdraftRequestHolder.OverdraftRequestAction>
{
    public final OverdraftViewModel viewModel;

    public OverdraftActionListener(OverdraftViewModel viewModel, ChildControllers controllers, PersistentValue<OverdraftRequestHolder.OverdraftRequestAction> value)
    {
        controllers.super(value);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(EventValue<OverdraftRequestHolder.OverdraftRequestAction> value)
    {
        if (value.getValue() == OverdraftRequestHolder.OverdraftRequestAction.CHANGE_LIMIT)
        {
            viewModel.newLimitForm.submit();
        }
        else if (value.getValue() == OverdraftRequestHolder.OverdraftRequestAction.CANCEL_OVERDRAFT)
        {
            // Cancelling needs no new limit, so the value binding is dropped from the form
            // bindings and loses its required flag. This keeps an empty limit from blocking
            // validation.
            viewModel.newLimitForm.formBindings.remove(new Binding[] { viewModel.newLimitForm.valueBinding });
            viewModel.newLimitForm.valueBinding.removeRequired();
        }

        // Re-validation runs only if the form has already been validated once. It comes after the
        // binding change, so the cancel case is checked without the limit field. Any other action,
        // including null, skips straight to this step.
        if (Boolean.TRUE.equals(viewModel.newLimitForm.validated.getValue()))
            viewModel.newLimitForm.validate();
        viewModel.submitEnabled.setValue(viewModel.computeSubmitEnabled(viewModel));
    }
}
