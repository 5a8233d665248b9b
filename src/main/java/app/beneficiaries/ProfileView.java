/*
 * An async view that fills the form layout it is added to. Only when the section owner is in demo
 * mode does it request the bank list for the owner's country code through a cache entry, and it
 * hands the outcome to a ProfileCallback.
 */
package app.beneficiaries;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.config.SessionController;
import app.service.BankingRequests;
import com.evnorix.nedbanklib.views.FormLayout;
import com.evnorix.zendroid.views.AsyncView;
import com.evnorix.zendroid.views.GravityFrameParams;
import app.context.ActivityContext;
import payment.request.BanksRequest;
import app.service.RequestRunner;

import java.util.concurrent.TimeUnit;

public final class ProfileView extends AsyncView
{

	@NonNull final BeneficiaryCreateController owner;
	@NonNull final BeneficiaryCreateController.ProfileSection section;

	public ProfileView( @NonNull final BeneficiaryCreateController.ProfileSection section, @NonNull final ActivityContext context, @NonNull final BeneficiaryCreateController owner, @NonNull final FormLayout layout )
	{
		super( context );
		this.section = section;
		this.owner = owner;
		// addViewFrom(layout) returns the frame params for this view, and both dimensions are set
		// to fill the parent.
		final FrameLayout.LayoutParams params = addViewFrom( layout );
		params.width = FrameLayout.LayoutParams.MATCH_PARENT;
		params.height = FrameLayout.LayoutParams.MATCH_PARENT;

		// Outside demo mode this view starts no request, so the owner's banks value is not filled
		// from here.
		if( section.owner.isDemoMode() )
		{
			final RequestRunner store = ( section.owner.getContext() ).primaryCookieStore;
			// The BanksRequest entry is kept for TimeUnit.HOURS.toMillis(6), which is 21,600,000
			// ms, and is tagged with the DATA cache group. The callback's constructor receives the
			// entry directly.
			new ProfileCallback( this, store.cacheEntry( new BanksRequest( section.owner.countryCode ), TimeUnit.HOURS.toMillis( 6 ), new Object[]{ BankingRequests.CacheGroup.DATA } ) );
		}
	}

}
