/*
 * An item-list screen for a CountryListController. It keeps a typed reference to its owner and
 * applies the content padding to the left and right sides of the list.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.controllers.ItemListController;
import com.evnorix.nedbank.roa.ws.model.card.Country;
import com.evnorix.nedbank.roa.ws.model.card.CountryList;

import app.cards.ws.CardListResponse;
import app.config.SessionViewFactory;

public final class CountryListView extends ItemListController<Country, CountryList, CardListResponse>.ItemListScreenView
{
	public final CountryListController controller;

	public CountryListView(CountryListController owner, SessionViewFactory parent)
	{
		controller = owner;
		owner.super(parent);
		listController.setHorizontalPadding(
				context.session.getDimension("content.padding"));
	}
}
