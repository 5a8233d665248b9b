/*
 * List controller that builds each row's child controller by asking its SelectionController,
 * passing the position, the item and the current selected index.
 */
package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.config.SessionViewFactory;

import java.io.Serializable;
import java.util.List;

import ui.controllers.Controller;
import ui.ListController;
import ui.ParentController;

public final class ListAdapter extends ListController<SessionController, SessionViewFactory> {

	public final SelectionController owner;
	/**
	 * Backing list used as given; its size is the item count.
	 */
	public final List items;

	public ListAdapter(SelectionController selection, ParentController controller, List items) {
		super(controller);
		owner = selection;
		this.items = items;
	}

	@Override
	public final Controller<SessionController, SessionViewFactory> getController(int x) {
		// Items must be Serializable; any other element fails this cast with ClassCastException
		// when its row is built.
		return owner.createItemController(x, (Serializable) items.get(x), ListAdapter.this.selectedIndex);
	}

	
	@Override
	public final int getItemCount() {
		return items.size();
	}

}
