/*
 * Recomputes the create form's validity whenever a watched BooleanValue changes, storing
 * BeneficiaryCreateController.isFormValid(owner) in formValid.
 */
package app.beneficiaries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.controllers.ChildControllers;
import app.observable.BooleanValue;
import app.observable.EventValue;

public final class ProfileValidityCallback extends ChildControllers.ValueSubscription< Boolean >
{

	@NonNull private final BeneficiaryCreateController owner;

	public ProfileValidityCallback( @NonNull final BeneficiaryCreateController owner, @NonNull final ChildControllers children, @NonNull final BooleanValue observableProperty )
	{
		children.super( observableProperty );
		this.owner = owner;
	}

	@Override
	public final void onChanged( @Nullable final EventValue< Boolean > valueEvent )
	{
		// The event value is ignored. Validity comes from the whole owner state, so a null event
		// still triggers a recompute.
		owner.formValid.setValue( BeneficiaryCreateController.isFormValid( owner ) );
	}
}
