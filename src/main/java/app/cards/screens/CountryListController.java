/*
 * Loads, sorts and displays countries as a list of rows. Items come from a countries request that
 * is handed to the session's primary store for caching. Each response is cast to CardListResponse
 * and, because sorted is set to true, sorted by name before display. wrapSorted rebuilds a
 * response from a sorted list. Each row is a CountryItemView whose label shows the country's name.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.controllers.ItemListController;
import com.evnorix.nedbank.roa.views.ItemRowView;
import com.evnorix.nedbank.roa.ws.model.card.Country;
import com.evnorix.nedbank.roa.ws.model.card.CountryList;
import com.evnorix.zendroid.views.ItemListView;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;
import java.util.List;

import app.service.BankingRequests;
import app.service.RequestRunner;
import app.context.ActivityContext;
import itemviews.CountryItemContent;
import itemviews.CountryItemView;
import app.cards.ws.CardListResponse;
import app.cards.ws.CountriesRequest;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;

public class CountryListController extends ItemListController
{
	/**
	 * Set to true in the constructor, and every sort and wrap step checks it.
	 */
	public final boolean sorted;

	public CountryListController(SessionController session)
	{
		super(session);
		sorted = true;
	}

	@Override
	public final void bindItem(SessionViewFactory parent, ZenView iv,
			Serializable item)
	{
		// Items must be Country and views must be CountryItemView, or these casts throw
		// ClassCastException.
		Country country = (Country)item;
		final ItemRowView view = (CountryItemView)iv;
		String name = country.getName();
		((CountryItemContent)view.content).nameLabel.setText(name);
	}

	@Override
	public final ItemListView<SessionViewFactory> createSessionView(SessionViewFactory parent)
	{
		return new CountryListView(this, parent);
	}

	@Override
	public final ZenView createItemView(SessionViewFactory parent)
	{
		return new CountryItemView(parent);
	}

	@Override
	public final List sortList2(WsResponse result)
	{
		final CountryList cList = (CardListResponse)result;
		return sorted ? cList.sortByName() : cList;
	}

	@Override
	public final List createEmptyList()
	{
		return new CountryList();
	}

	@Override
	public ResultHolder<CardListResponse> loadItems()
	{
		// The request is given to the session's primary store together with the COUNTRIES cache
		// group.
		RequestRunner cache = getSession().primaryCookieStore;
		// countries are cached for one day
		return cache.cacheEntry(new CountriesRequest(config),
				86400000L,
				new Object[] { BankingRequests.CacheGroup.COUNTRIES });
	}

	@Override
	public final ItemListView createView(ActivityContext context)
	{
		SessionViewFactory factory = (SessionViewFactory)context;
		return new CountryListView(this, factory);
	}

	@Override
	public final WsResponse wrapSorted(List list)
	{
		CountryList countries = (CountryList)list;
		// sortByName is applied here too, so a list passed in unsorted comes back sorted inside
		// the new response.
		CountryList obj = sorted ? countries.sortByName() : countries;
		return new CardListResponse(obj);
	}

	@Override
	public final List sortList(WsResponse response)
	{
		// A response that is not a CardListResponse fails this cast.
		final CountryList result = (CardListResponse)response;
		return sorted ? result.sortByName() : result;
	}
}
