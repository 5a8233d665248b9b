/*
 * An async view that fills the space it is given in the layout builder. On construction it starts
 * loading the country list for the section owner's country code, and the outcome is handled by a
 * CountriesCallback.
 */
package app.beneficiaries;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.evnorix.zendroid.views.AsyncView;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import app.context.ActivityContext;
import app.config.SessionController;

public final class CountriesView
        extends AsyncView
{

    @NonNull final BeneficiaryEditController owner;
    @NonNull
    final BeneficiaryEditController.CountriesBinding section;

    public CountriesView( @NonNull final BeneficiaryEditController.CountriesBinding section,
                   @NonNull final ActivityContext activity,
                   @NonNull final BeneficiaryEditController owner,
                   @NonNull final VerticalLayoutBuilder builder )
    {
        super( activity );
        this.owner = owner;
        this.section = section;
        // addViewFrom(builder) returns the frame params for this view, and both dimensions are set
        // to fill the parent.
        final FrameLayout.LayoutParams params = addViewFrom( builder );
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;

        // The request uses the section's owner for the session and the country code, not the owner
        // field passed separately.
        final SessionController ctx = section.owner.getContext();
        // The lookup starts at construction, through the cookie store's getCountries entry for
        // countryCode, so each new view asks for that entry again.
        new CountriesCallback( this, ctx.primaryCookieStore.getCountries( section.owner.countryCode ) );
    }
}
