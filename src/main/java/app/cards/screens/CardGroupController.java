/*
 * Lists countries for the country selection flow. When a preset country list is held, loadItems
 * wraps it in a ready, successful result without making a request. Otherwise it uses the cached
 * request from CountryListController.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.ws.model.card.CountryList;

import app.cards.ws.CardListResponse;
import app.cache.LoadResult;
import app.cache.ResultHolder;
import app.config.SessionController;

public final class CardGroupController extends CountryListController
{
	public final CountrySelectController parentController;
	public final CountryList cardGroup;

	public CardGroupController(CountrySelectController parent, SessionController ctrl)
	{
		super(ctrl);
		parentController = parent;
		cardGroup = null;
	}

	@Override
	public final ResultHolder<CardListResponse> loadItems()
	{
		if (cardGroup != null)
		{
			ResultHolder<CardListResponse> cards = new ResultHolder<>();
			cards.setValue(LoadResult.success(new CardListResponse(cardGroup)));
			return cards;
		}
		return super.loadItems();
	}
}
