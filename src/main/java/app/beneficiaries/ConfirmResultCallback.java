/*
 * Watches a country event through a lifecycle binding and switches the given layout builder to
 * display state 0 once a non-null country arrives.
 */
package app.beneficiaries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.nedbank.roa.ws.model.transfer.Country;
import app.binding.ObservableProperty;
import app.observable.Observables;
import app.observable.EventValue;

public final class ConfirmResultCallback extends Observables.ValueCallback< Country >
{

	@NonNull private final BeneficiaryEditController owner;
	@NonNull private final VerticalLayoutBuilder builder;

	public ConfirmResultCallback( @NonNull final LifecycleBinding binding, @NonNull final ObservableProperty< EventValue< Country > > observableProperty, @NonNull final BeneficiaryEditController owner, @NonNull final VerticalLayoutBuilder builder )
	{
		// The qualified super call makes the lifecycle binding the enclosing instance of this
		// callback.
		binding.super( observableProperty );
		this.owner = owner;
		this.builder = builder;
	}

	@Override
	public final void onChanged( @Nullable final EventValue< Country > valueEvent )
	{
		// A null event or a null country leaves the builder's display state unchanged.
		if( valueEvent != null && valueEvent.getValue() != null )
		{
			builder.setDisplayState( 0 );
		}
	}
}
