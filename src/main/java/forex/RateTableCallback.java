/*
 * Handles the outcome of RateTableView's rates request. On error it logs the exception and clears
 * the screen's loading flag. On success it stores the response in the screen's rates. If the
 * response is non-null, it rebuilds the panel's rootLayout with one CurrencyRow for each target
 * rate from the screen country's currency.
 */
package forex;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.AsyncView;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import app.cache.ResultHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;
import currency.CurrencyRates;
import currency.RateList;
import currency.TargetRate;
import app.rates.RatesResponse;

public final class RateTableCallback extends AsyncView.LoadCallback
{
	public final RateTableView tableView;
	
	public RateTableCallback(final RateTableView tableView, final ResultHolder result)
	{
		this.tableView = tableView;
		tableView.super(result);
	}
	
	@Override
	public final void onError(final Exception ex)
	{
		final RateTableView tableView = this.tableView;
		tableView.screen.getContext().getHandler().logError(ex);
		tableView.screen.setLoading(Boolean.FALSE);
	}
	
	@Override
	public final void onSuccess(final Object result)
	{
		final RateList ratesResponse = (RatesResponse)result;
		final RateTableView rateTableView = this.tableView;
		rateTableView.screen.rates.setValue(ratesResponse);
		final ForexScreen.ForexRatesPanel panel = rateTableView.panel;
		if (ratesResponse != null)
		{
			final VerticalLayoutBuilder rootLayout = panel.rootLayout;
			// Clearing happens only for a non-null response, so a null result leaves the rows
			// shown before.
			rootLayout.view.removeAllViews();
			final CurrencyRates rateFrom = ratesResponse.getRateFrom(rateTableView.screen.country.getValue().getCurrency());
			for (final TargetRate next : rateFrom.getRates())
			{
				// The source currency of the rate set is passed as the base currency for
				// formatting each rate.
				final LinearWidget.LinearWidgetParams params = rootLayout.add(rateTableView.screen.new CurrencyRow(panel.context, panel.resources, rateFrom.getCurrencyFrom(), next));
				final int padding = panel.padding;
				// Margins are (p, p, p, 0), so the rows stack with a single padding between them.
				params.withMargins(padding, padding, padding, 0);
				params.width = -1;
			}
		}
	}
}
