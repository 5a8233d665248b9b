package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.controller.BaseScreenView;
import app.model.AvailabilityRule;
import app.transfer.menu.BottomMenu;
import app.transfer.menu.IconMenuItem;

public final class BottomLayoutSection extends BottomMenu<SessionController, AvailabilityRule> {
	
	public BottomLayoutSection(ContentView outer, BaseScreenView screen) {
		super(screen);
		// add background for the BottomLayoutSection ONLY if it is NOT tablet
		SessionController session = (SessionController) outer.flowController.getContext();		
		if (!session.isTablet()) {
			setBackgroundByName("bottom_layout_background");
		}
		else{
			setBackgroundColor("transparent");
		}
	}
	
	@Override
	public final IconMenuItem createItem(String name) {
		IconMenuItem menuItem = new HeaderLabelCell(this, BottomLayoutSection.this.context, name);
		items.add(menuItem);
		return menuItem;
	}

}
