/*
 * An async view that holds the forex panel's content and starts loading as soon as it is
 * constructed. It adds the content at full size, then requests rates through the session's
 * primaryCookieStore runner. It hands the result holder to RateTableCallback, which fills the
 * panel's rootLayout.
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

public final class RateTableView extends AsyncView
{
	public final ForexScreen.ForexRatesPanel panel;
	public final ForexScreen screen;
	
	public RateTableView(final ForexScreen.ForexRatesPanel panel, final ActivityContext activityContext, final ForexScreen screen, final VerticalLayoutBuilder content)
	{
		this.panel = panel;
		this.screen = screen;
		super(activityContext);
		final FrameLayout.LayoutParams params = add(content);
		params.width = -1;
		params.height = -1;
		final RequestRunner executor = screen.getContext().primaryCookieStore;
		// The request code is the screen's UUID, not a stored forex code as in RateListView.
		final String forexCode = screen.getUuid();
		final ResultHolder result = executor.execute(new RatesRequest(forexCode));
		new RateTableCallback(this, result);
	}
}
