/*
 * An async view that wraps content for a RateSection row and starts loading as soon as it is
 * constructed. It adds the content at full size, then runs a RatesRequest for the section's
 * forexCode through the session's primaryCookieStore runner. It attaches a RateCallback to the
 * returned result holder, and that callback fills the row.
 */
package forex;

import android.widget.FrameLayout;

import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.AsyncView;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.cache.ResultHolder;
import app.context.ActivityContext;
import app.config.SessionController;
import app.service.RequestRunner;
import app.rates.RatesRequest;

public final class RateListView extends AsyncView
{
	public final RateSection.RateSectionRow row;
	public final RateSection section;
	
	public RateListView(final RateSection.RateSectionRow row, final ActivityContext activityContext, final RateSection section, final VerticalLayoutBuilder content)
	{
		this.row = row;
		this.section = section;
		super(activityContext);
		final FrameLayout.LayoutParams params = (GravityFrameParams)add(content);
		params.width = -1;
		params.height = -1;
		final RequestRunner executor = ((SessionController)row.owner.getContext()).primaryCookieStore;
		final String forexCode = row.owner.forexCode;
		final ResultHolder result = executor.execute(new RatesRequest(forexCode));
		// The callback is not kept here; its constructor ties it to this view and to the result.
		new RateCallback(this, result);
	}
}
