package app.cards.screens;

import com.evnorix.nedbank.roa.ws.model.card.Country;

import lifecycle.Scope;
import lifecycle.Selection;
import observables.Observable;
import values.Value;

/**
 * Closes the country picker as soon as a country is chosen.
 */
public final class CardListResultHandler extends Scope.Observer<Country>
{
	public final CountrySelectController controller;

	public CardListResultHandler(CountrySelectController c, Scope parent, Observable observable)
	{
		controller = c;
		parent.super(observable);
	}

	@Override
	public final void onChanged(Value<Country> e)
	{
		// Null events and cleared values are ignored, so the picker stays open until a real
		// country is set.
		if (e != null && e.getValue() != null)
		{
			Selection result = Selection.of(e.getValue());
			controller.finishWith(result);
		}
	}
}
