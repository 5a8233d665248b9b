/*
 * Switches the overdraft form between its change-limit and cancel-overdraft field views as the
 * selected action changes. It also records the chosen action's localized name as the overdraft
 * type on the document request of OverdraftLimitController's DocumentRequestController.
 */
package app.account;

import android.view.View;

import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import com.evnorix.zendroid.views.ZenView;
import payment.model.OverdraftRequestHolder;
import app.observable.Observables;
import app.observable.EventValue;
import app.observable.PersistentValue;

public final class OverdraftTypeListener
        extends Observables.ValueCallback<OverdraftRequestHolder.OverdraftRequestAction>
{
    public final OverdraftLimitController controller;

    public final ZenView changeLimitView;

    public final ZenView cancelOverdraftView;

    public OverdraftTypeListener(OverdraftLimitController controller, LifecycleBinding lifecycle, PersistentValue<OverdraftRequestHolder.OverdraftRequestAction> value, TransferFormController.FieldView changeLimitView, TransferFormController.FieldView cancelOverdraftView)
    {
        lifecycle.super(value);

        this.controller = controller;
        this.changeLimitView = changeLimitView;
        this.cancelOverdraftView = cancelOverdraftView;
    }

    @Override
    public final void onChanged(EventValue<OverdraftRequestHolder.OverdraftRequestAction> value)
    {
        // the limit view is shown while changing the limit, the cancel view while cancelling
        boolean change = value.getValue() == OverdraftRequestHolder.OverdraftRequestAction.CHANGE_LIMIT;
        changeLimitView.setVisibility(change ? View.VISIBLE : View.GONE);
        // A null action hides both views. CHANGE_LIMIT shows the limit view and hides the cancel
        // view, while any other non-null action, such as CANCEL_OVERDRAFT, does the reverse.
        cancelOverdraftView.setVisibility(value.getValue() != null && !change ? View.VISIBLE : View.GONE);
        if (value.getValue() != null)
        {
            // The type is written only for a non-null action, so clearing the selection keeps the
            // last type on the request. The name is localized with the controller's context.
            controller.documentRequestController.documentRequest.setOverdraftType(value.getValue().toLocalizedString(controller.context));
        }
    }
}
