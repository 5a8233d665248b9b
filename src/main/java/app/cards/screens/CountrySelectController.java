package app.cards.screens;

import app.cache.LoadResult;
import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.SelectController;
import com.evnorix.nedbank.roa.ws.model.card.Country;
import com.evnorix.zendroid.views.Selectable;

/**
 * Picks the country of a trip from the countries the bank knows (GET /client/country): it ends
 * with the country tapped ({@link CardListResultHandler}), or with none on back.
 */
public final class CountrySelectController extends SelectController<LoadResult<Country>> {
	private static final long serialVersionUID = 6329384170288461950L;

	/** The countries. */
	public final CardGroupController group;

	public CountrySelectController(final SessionController session) {
		super(session);
		// The group is added as a child before the handler is made on its selected value. The
		// handler ends the picker with the country tapped.
		group = new CardGroupController(this, session);
		children.addChild(group);
		new CardListResultHandler(this, children, group.selected);
	}

	@Override
	public Selectable createView(final SessionViewFactory factory) {
		return new CountrySelectView(this, factory.withPath("cards.travel.country"));
	}
}
