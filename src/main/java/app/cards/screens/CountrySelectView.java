/*
 * A selection screen for a country. It embeds a CountryListView over the controller's group list
 * so that it fills the whole screen, and it reports LoadResult.none as the state when nothing is
 * chosen. The select-country travel screen is recorded on construction.
 */
package app.cards.screens;

import android.widget.LinearLayout;

import com.evnorix.nedbank.roa.controllers.SelectController;
import com.evnorix.nedbank.roa.ws.model.card.Country;

import java.io.Serializable;

import app.analytics.AnalyticsTracker.Screen;
import app.cache.LoadResult;
import app.config.SessionViewFactory;

public final class CountrySelectView extends SelectController<LoadResult<Country>>.SelectView
{
	public final CountrySelectController controller;

	public CountrySelectView(CountrySelectController selectController, SessionViewFactory parent)
	{
		controller = selectController;
		selectController.super(parent);
		// The list shown is the controller's group controller, so its loadItems decides where the
		// countries come from.
		CardGroupController list = selectController.group;
		SessionViewFactory factory = context;
		LinearLayout.LayoutParams params = addView(new CountryListView(list, factory));
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		params.height = LinearLayout.LayoutParams.MATCH_PARENT;
		selectController.getSession().getAnalyticsTracker().trackScreen(Screen.CARDS_MANAGE_TRAVELS_SELECT_COUNTRY,
				selectController.serviceContext);
	}

	@Override
	public final Serializable getEmptyState()
	{
		return LoadResult.none();
	}
}
