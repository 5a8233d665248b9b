/*
 * Waits for the first non-null integer status on a persistent value and then stops listening.
 * Status 2 ends the create controller with the result false, and any other status only
 * unsubscribes.
 */
package app.beneficiaries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.controllers.ChildControllers;
import app.observable.PersistentValue;
import app.observable.EventValue;

public final class ErrorStatusCallback extends ChildControllers.Subscription< Integer >
{

	@NonNull public final BeneficiaryCreateController owner;

	public ErrorStatusCallback( @NonNull final BeneficiaryCreateController owner, @NonNull final ChildControllers children, @NonNull final PersistentValue< Integer > value )
	{
		children.super( value );
		this.owner = owner;
	}

	@Override
	public final void onChanged( @Nullable final EventValue< Integer > valueEvent )
	{
		if( valueEvent != null && valueEvent.getValue() != null )
		{
			unbind();
			// The Integer is unboxed here, which is safe because of the null check above. For
			// example, 1 just unbinds and leaves the controller running, while 2 also finishes it
			// with false.
			if( valueEvent.getValue() == 2 )
			{
				owner.setResult( false );
			}
		}
	}
}
