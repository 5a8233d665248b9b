/*
 * A card row built from a country. It overrides bind with an empty body, so the row stays as its
 * superclass constructor set it up.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.ws.model.card.Country;

import app.accounts.ui.CardRow;
import app.config.SessionViewFactory;

public final class PendingCardActionHandler extends CardRow
{
	public PendingCardActionHandler(SessionViewFactory parent, Country data)
	{
		super(parent, data);
	}

	@Override
	public final void bind(CardRow item, Country data)
	{
		// nothing to bind beyond the default row
	}
}
