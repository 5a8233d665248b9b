/*
 * Handles the outcome of a rates request made by a RateListView. On error it logs the exception
 * through the session handler and clears the section's loading flag. On success it stores the
 * response in the section's rates and empties the row's layout. If the section has a country, it
 * then adds a row for that country's own currency at a rate of one, followed by one RateRow for
 * each target rate from that currency.
 */
package forex;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evnorix.nedbank.roa.ws.model.Country;
import com.evnorix.zendroid.views.LayoutBuilder;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.AsyncView;

import java.math.BigDecimal;

import app.cache.ResultHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import currency.RateList;
import currency.TargetRate;
import app.rates.RatesResponse;

public final class RateCallback extends AsyncView.LoadCallback
{
	public final RateListView listView;
	
	public RateCallback(final RateListView listView, final ResultHolder result)
	{
		this.listView = listView;
		listView.super(result);
	}
	
	@Override
	public final void onError(final Exception ex)
	{
		final RateListView listView = this.listView;
		((SessionController)listView.row.owner.getContext()).getHandler().logError(ex);
		listView.row.owner.setLoading(Boolean.FALSE);
	}
	
	@Override
	public final void onSuccess(final Object result)
	{
		// A result that is not a RatesResponse throws ClassCastException here; null passes the
		// cast.
		final RateList response = (RatesResponse)result;
		final RateListView listView = this.listView;
		// Stored before the null check, so a null response sets rates to null.
		listView.row.owner.rates.setValue(response);
		final RateSection.RateSectionRow row = listView.row;
		((LinearLayoutCompat)row.layout.view).removeAllViews();
		if (response != null)
		{
			final RateSection section = row.owner;
			if (section.country.getValue() != null)
			{
				final SessionViewFactory context = (SessionViewFactory)row.context;
				final PersistentValue conversion = section.conversion;
				final ObservableValue country = section.country;
				// Using BigDecimal.ONE makes the country's own currency the first row, with a rate
				// of one.
				final RateSection.RateRow baseRow = section.new RateRow(context, conversion,
						new TargetRate(((Country)country.getValue()).getCurrency(), BigDecimal.ONE));
				final LayoutBuilder layout = row.layout;
				final LinearWidget.LinearWidgetParams baseParams = (LinearWidget.LinearWidgetParams)layout.add(baseRow);
				final int padding = row.padding;
				// Margins are (p, p, p, 0), so each stacked row is set one padding below the row
				// before it.
				baseParams.withMargins(padding, padding, padding, 0);
				baseParams.width = -1;
				// Rows follow the order of the rate list returned for the country's currency.
				for (final TargetRate next : response.getRateFrom(((Country)country.getValue()).getCurrency()).getRates())
				{
					final LinearWidget.LinearWidgetParams params = (LinearWidget.LinearWidgetParams)layout.add(section.new RateRow(context, conversion, next));
					params.withMargins(padding, padding, padding, 0);
					params.width = -1;
				}
			}
		}
	}
}
