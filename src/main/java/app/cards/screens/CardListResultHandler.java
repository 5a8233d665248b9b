/*
 * Listens to a country value. Once a non-null country arrives, it finishes the select controller
 * with that country wrapped in a LoadResult. Null events and null values are ignored, so the
 * controller stays open.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.ws.model.card.Country;

import ui.controllers.ChildControllers;
import app.cache.LoadResult;
import app.observable.EventValue;

public final class CardListResultHandler extends ChildControllers.Subscription<Country>
{
	public final CountrySelectController controller;

	public CardListResultHandler(CountrySelectController c, ChildControllers parent, EventValue observable)
	{
		controller = c;
		parent.super(observable);
	}

	@Override
	public final void onChanged(EventValue<Country> e)
	{
		if (e != null && e.getValue() != null)
		{
			LoadResult result = LoadResult.of(e.getValue());
			controller.finishWith(result);
		}
	}
}
