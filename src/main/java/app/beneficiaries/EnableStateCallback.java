/*
 * Re-evaluates the edit form's validity whenever a watched BooleanValue changes, and writes the
 * result into the owner's formValid value.
 */
package app.beneficiaries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.controllers.ChildControllers;
import app.observable.BooleanValue;
import app.observable.EventValue;

public final class EnableStateCallback extends ChildControllers.ValueSubscription< Boolean >
{

	@NonNull private final BeneficiaryEditController owner;

	public EnableStateCallback( @NonNull final BeneficiaryEditController owner, @NonNull final ChildControllers children, @NonNull final BooleanValue observableProperty )
	{
		children.super( observableProperty );
		this.owner = owner;
	}

	@Override
	public final void onChanged( @Nullable final EventValue< Boolean > valueEvent )
	{
		// The event's content is not inspected. Every change, including a null event, causes a
		// full recompute through isFormValid(owner).
		owner.formValid.setValue( BeneficiaryEditController.isFormValid( owner ) );
	}
}
