/*
 * Forwards each non-null country event into the edit controller's transfer form, where it becomes
 * the selected country.
 */
package app.beneficiaries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorix.nedbank.roa.ws.model.transfer.Country;
import ui.controllers.ChildControllers;
import app.binding.ObservableProperty;
import app.observable.EventValue;

public final class TransferLoadCallback extends ChildControllers.ValueSubscription< Country >
{

	@NonNull private final BeneficiaryEditController owner;

	public TransferLoadCallback( @NonNull final BeneficiaryEditController owner, @NonNull final ChildControllers children, @NonNull final ObservableProperty< EventValue< Country > > observableProperty )
	{
		// The qualified super call makes the child controllers the enclosing instance of this
		// subscription.
		children.super( observableProperty );
		this.owner = owner;
	}

	@Override
	public final void onChanged( @Nullable final EventValue< Country > valueEvent )
	{
		// A null event or a null country is skipped, so the previous selection stays in place.
		if( valueEvent != null && valueEvent.getValue() != null )
		{
			// The country goes through form.transferForm.selectedCountry, so the owner's form must
			// already exist when events arrive.
			owner.form.transferForm.selectedCountry.setValue( valueEvent.getValue() );
		}
	}
}
