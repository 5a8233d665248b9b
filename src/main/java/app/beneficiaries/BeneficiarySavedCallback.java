/*
 * Waits for a Boolean save outcome on a persistent value. On the first non-null one it stops
 * listening, invalidates the BENEFICIARIES cache group and sets the owner's beneficiary as the
 * create controller's result.
 */
package app.beneficiaries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.controllers.ChildControllers;
import app.observable.PersistentValue;
import app.service.BankingRequests;
import app.config.SessionController;
import app.observable.EventValue;

public final class BeneficiarySavedCallback extends ChildControllers.Subscription< Boolean >
{

	@NonNull public final BeneficiaryCreateController owner;

	public BeneficiarySavedCallback( @NonNull final BeneficiaryCreateController owner, @NonNull final ChildControllers children, @NonNull final PersistentValue< Boolean > value )
	{
		children.super( value );
		this.owner = owner;
	}

	@Override
	public final void onChanged( @Nullable final EventValue< Boolean > valueEvent )
	{
		// Any non-null value, false as well as true, completes the flow. Only a null event or a
		// null value is ignored.
		if( valueEvent != null && valueEvent.getValue() != null )
		{
			// Unbinding first means later changes of the persistent value no longer reach this
			// callback.
			unbind();
			( owner.getContext() ).primaryCookieStore.invalidate( BankingRequests.CacheGroup.BENEFICIARIES );
			owner.setResult( owner.beneficiary );
		}
	}
}
