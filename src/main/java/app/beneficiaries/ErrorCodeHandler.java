/*
 * Watches an error code for BeneficiaryEditController, handles only the first non-null one, and
 * ends the loading state when that code is 2.
 */
package app.beneficiaries;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class ErrorCodeHandler extends ChildControllers.Subscription<Integer>
{

    public final BeneficiaryEditController controller;

    public ErrorCodeHandler(BeneficiaryEditController controller, ChildControllers handler, PersistentValue<Integer> value)
    {
        handler.super( value );
        this.controller = controller;
    }

    @Override
    public final void onChanged(EventValue<Integer> result)
    {
        if ( result != null && result.getValue() != null )
        {
            // It unbinds for every code, so a later code is ignored even if the first one was not
            // 2.
            this.unbind();

            int errorCode = result.getValue();
            if ( errorCode == 2 )
            {
                controller.setLoading( false );
            }
        }
    }
}
