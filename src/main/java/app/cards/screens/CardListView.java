/*
 * Shows the requested list of cards inside a CardListScreen. It feeds the item list from the
 * screen's source and records CARDS_LIST on construction.
 */
package app.cards.screens;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.controllers.RequestListController;
import com.evnorix.nedbank.roa.ws.model.card.CardDetails;

import java.util.ArrayList;

import app.analytics.AnalyticsTracker.Screen;
import app.cards.ws.CardsResponse;
import app.config.SessionController;
import app.config.SessionViewFactory;

public final class CardListView extends RequestListController<ArrayList<CardDetails>, CardsResponse>.ListScreenView
{
	public final CardListScreen controller;

	public CardListView(CardListScreen listScreen, SessionViewFactory parent,
			BaseScreenController requestInitiator)
	{
		controller = listScreen;
		listScreen.super(parent, requestInitiator);
		// This runs after the super call because itemList belongs to the base view.
		itemList.setSource(listScreen.source);
		listScreen.getSession().getAnalyticsTracker().trackScreen(Screen.CARDS_LIST,
				listScreen.serviceContext);
	}

	@Override
	public final Boolean getInitialValue()
	{
		return Boolean.TRUE; 
	}

	@Override
	public final boolean isSelectable()
	{
		// Row selectability follows the screen's selectable flag each time it is asked.
		return this.controller.selectable;
	}
}
