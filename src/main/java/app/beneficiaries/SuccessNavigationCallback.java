/*
 * Finishes the create controller with true on the first non-null integer from a persistent value,
 * after unsubscribing and invalidating the BENEFICIARIES cache group.
 */
package app.beneficiaries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.controllers.ChildControllers;
import app.observable.PersistentValue;
import app.service.BankingRequests;
import app.config.SessionController;
import app.observable.EventValue;

public final class SuccessNavigationCallback extends ChildControllers.Subscription< Integer >
{

	@NonNull public final BeneficiaryCreateController owner;

	public SuccessNavigationCallback( @NonNull final BeneficiaryCreateController owner, @NonNull final ChildControllers children, @NonNull final PersistentValue< Integer > value )
	{
		children.super( value );
		this.owner = owner;
	}

	@Override
	public final void onChanged( @Nullable final EventValue< Integer > value )
	{
		// The integer itself is never inspected, so 0, 1 and 2 all lead to setResult(true). Only a
		// null event or a null value is ignored.
		if( value != null && value.getValue() != null )
		{
			// Unbinding before the side effects means later changes of the value do not reach this
			// callback.
			unbind();
			( owner.getContext() ).primaryCookieStore.invalidate( BankingRequests.CacheGroup.BENEFICIARIES );
			owner.setResult( true );
		}
	}
}
