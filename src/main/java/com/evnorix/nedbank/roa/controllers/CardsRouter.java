/*
 * Availability rule keyed "cards" that opens the card list screen.
 */
package com.evnorix.nedbank.roa.controllers;

import app.controller.BaseController;
import app.cards.screens.CardListController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;
import app.config.SessionController;

public final class CardsRouter extends AvailabilityRule {

	public final ControllerHost owner;

	public CardsRouter(ControllerHost owner) {
		super("cards");
		this.owner = owner;
	}

	@Override
	public ServiceTask createTask(BaseController context) {
		// Unlike the other routers, it builds the screen from the owner's context and ignores the
		// context argument.
		return new CardListController(owner.getContext());
	}

}
