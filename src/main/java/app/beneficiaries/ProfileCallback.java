/*
 * Delivers the outcome of the banks cache entry loaded by ProfileView. On success it publishes the
 * BanksResponse to the owner's banks value. On error it logs the error and finishes the owner with
 * false.
 */
package app.beneficiaries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.CacheEntry;
import app.config.SessionController;
import com.evnorix.zendroid.views.AsyncView;
import payment.request.BanksResponse;

public final class ProfileCallback extends AsyncView.Callback
{

	@NonNull private final ProfileView view;

	public ProfileCallback( @NonNull final ProfileView view, @NonNull final CacheEntry entry )
	{
		// The qualified super call makes the view the enclosing instance and ties the callback to
		// the cache entry.
		view.super( entry );
		this.view = view;
	}

	@Override
	public final void onSuccess( @Nullable final Object response )
	{
		// Casting a null response succeeds in Java, so a null response is published as null.
		view.section.owner.banks.setValue( (BanksResponse) response );
	}

	@Override
	public final void onError( @Nullable final Exception error )
	{
		( view.section.owner.getContext() ).logError( error );
		view.section.owner.setResult( false );
	}
}
