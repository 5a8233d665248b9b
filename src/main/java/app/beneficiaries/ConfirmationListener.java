/*
 * Receives the result of a confirmation step. When that result is Boolean.TRUE, it invalidates the
 * BENEFICIARIES cache group and finishes the edit controller with its beneficiary.
 */
package app.beneficiaries;

import androidx.annotation.NonNull;

import java.io.Serializable;

import app.config.SessionController;
import app.service.BankingRequests;
import app.results.Listener;

public final class ConfirmationListener extends Listener
{

	@NonNull
	public final BeneficiaryEditController owner;

	public ConfirmationListener( @NonNull final BeneficiaryEditController owner )
	{
		this.owner = owner;
	}

	@Override
	public final void onResult( @NonNull final Serializable result )
	{
		// The result must be a Boolean, or the cast throws ClassCastException. Boolean.TRUE.equals
		// makes a false value a no-op.
		final Boolean confirmed = (Boolean) result;
		if( Boolean.TRUE.equals( confirmed ) )
		{
			( owner.getContext() ).primaryCookieStore.invalidate( BankingRequests.CacheGroup.BENEFICIARIES );
			owner.setResult( owner.beneficiary );
		}
	}
}
