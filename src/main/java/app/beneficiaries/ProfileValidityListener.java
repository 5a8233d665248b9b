/*
 * Recomputes the create form's validity whenever a watched Boolean event value changes, and writes
 * the result into the owner's formValid value.
 */
package app.beneficiaries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.controllers.ChildControllers;
import app.observable.EventValue;

public final class ProfileValidityListener extends ChildControllers.ValueSubscription< Boolean >
{

	@NonNull private final BeneficiaryCreateController owner;

	public ProfileValidityListener( @NonNull final BeneficiaryCreateController owner, @NonNull final ChildControllers children, @NonNull final EventValue< Boolean > value )
	{
		children.super( value );
		this.owner = owner;
	}

	@Override
	public final void onChanged( @Nullable final EventValue< Boolean > valueEvent )
	{
		// The event value is not read. Any change, including a null event, causes a full recompute
		// from the owner's state.
		owner.formValid.setValue( BeneficiaryCreateController.isFormValid( owner ) );
	}
}
