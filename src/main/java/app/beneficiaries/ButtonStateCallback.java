/*
 * Recomputes the edit form's overall validity each time a watched Boolean event value changes, and
 * stores the result in the owner's formValid value.
 */
package app.beneficiaries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.controllers.ChildControllers;
import app.observable.EventValue;

public final class ButtonStateCallback extends ChildControllers.ValueSubscription< Boolean >
{

	@NonNull private final BeneficiaryEditController owner;

	public ButtonStateCallback( @NonNull final BeneficiaryEditController owner, @NonNull final ChildControllers children, @NonNull final EventValue< Boolean > value )
	{
		children.super( value );
		this.owner = owner;
	}

	@Override
	public final void onChanged( @Nullable final EventValue< Boolean > valueEvent )
	{
		// The event's own value is never read. Validity is re-derived from the whole owner through
		// isFormValid, so even a null event triggers a recompute.
		owner.formValid.setValue( BeneficiaryEditController.isFormValid( owner ) );
	}
}
