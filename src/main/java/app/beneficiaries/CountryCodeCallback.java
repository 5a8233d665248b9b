/*
 * Copies each non-null country code emitted by a string value into the create controller's
 * beneficiary, keeping the request model in step with the selected country.
 */
package app.beneficiaries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.controllers.ChildControllers;
import app.observable.StringValue;
import app.observable.EventValue;

public final class CountryCodeCallback
        extends ChildControllers.ValueSubscription< String >
{

	@NonNull private final BeneficiaryCreateController owner;

	public CountryCodeCallback( @NonNull final BeneficiaryCreateController owner,
                         @NonNull final ChildControllers children,
                         @NonNull final StringValue observableProperty )
	{
		children.super( observableProperty );
		this.owner = owner;
	}

	@Override
	public final void onChanged( @Nullable final EventValue< String > valueEvent )
	{
		// A null code is skipped, so an already set country code is never cleared by this
		// callback.
		if( valueEvent.getValue() != null )
		{
			owner.beneficiary.setCountryCode( valueEvent.getValue() );
		}
	}
}
