/*
 * Finishes the edit controller with true on the first non-null integer from a persistent value,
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

public final class SuccessReturnCallback extends ChildControllers.Subscription< Integer >
{

	@NonNull public final BeneficiaryEditController owner;

	public SuccessReturnCallback( @NonNull final BeneficiaryEditController owner, @NonNull final ChildControllers children, @NonNull final PersistentValue< Integer > value )
	{
		children.super( value );
		this.owner = owner;
	}

	@Override
	public final void onChanged( @Nullable final EventValue< Integer > value )
	{
		// Any non-null integer counts, whatever its value. A null event or a null value leaves the
		// subscription active.
		if( value != null && value.getValue() != null )
		{
			// Unbinding first means later changes of the value no longer reach this callback.
			unbind();
			( owner.getContext() ).primaryCookieStore.invalidate( BankingRequests.CacheGroup.BENEFICIARIES );
			owner.setResult( true );
		}
	}
}
