/*
 * Receives the countries response for a countries view and stores the list in the owner's
 * countries value. On failure it logs the error and sets the owner's result to false.
 */
package app.beneficiaries;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cache.CacheEntry;
import app.config.SessionController;
import com.evnorix.zendroid.views.AsyncView;
import payment.request.CountriesResponse;

public final class CountriesCallback extends AsyncView.Callback {

    @NonNull private final CountriesView view;

    public CountriesCallback( @NonNull final CountriesView view,
                              @NonNull final CacheEntry entry ) {
        view.super( entry );
        this.view = view;
    }

    @Override
    public final void onSuccess( @Nullable final Object response ) {
        final CountriesResponse countriesResponse = (CountriesResponse) response;
        // A null response or a null country list leaves countries unchanged and sets no result.
        if( countriesResponse != null && countriesResponse.getCountries() != null ) {
            view.section.owner.countries.setValue( countriesResponse.getCountries() );
        }
    }

    @Override
    public final void onError( @Nullable final Exception error ) {
        final SessionController ctx = view.section.owner.getContext();
        // The error is logged through the owner's session context before the owner is marked
        // false.
        ctx.logError( error );
        view.section.owner.setResult( false );
    }
}
