/*
 * Reacts once to the outcome of an international beneficiary save for
 * InternationalBeneficiaryConfirmController. The first non-null value unbinds it and invalidates
 * the cached beneficiaries group, so later loads fetch anew. It then clears the loading state.
 */
package app.beneficiaries;

import app.config.SessionController;
import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import app.service.BankingRequests;

public final class InternationalBeneficiarySaveResultHandler extends ChildControllers.Subscription<Boolean>
{

    public final InternationalBeneficiaryConfirmController controller;

    public InternationalBeneficiarySaveResultHandler(InternationalBeneficiaryConfirmController controller, ChildControllers handler, PersistentValue<Boolean> value)
    {
        handler.super( value );
        this.controller = controller;
    }

    @Override
    public final void onChanged(EventValue<Boolean> result)
    {
        // True and false are treated the same, and only null is ignored.
        if ( result != null && result.getValue() != null )
        {
            this.unbind();

            ( controller.getSession() ).primaryCookieStore.invalidate( BankingRequests.CacheGroup.BENEFICIARIES );

            // The loading state is cleared after the save is handled.
            controller.setLoading( false );
        }
    }
}
