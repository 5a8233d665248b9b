package com.evnorix.zendroid.views;

import app.context.ActivityContext;
import ui.controllers.ControllerObserver;

/**
 * A list of items bound to the controller that loads them; it is a part of a screen, not a
 * screen of its own.
 *
 * @param <VC> see {@link ActivityContext}
 */
public abstract class ItemListView<VC extends ActivityContext> extends ActivityView<VC> {

	/**
	 * Adds nothing to ActivityView; subclasses supply the list.
	 */
	public ItemListView(final ActivityContext context, final ControllerObserver controller) {
		super(context, controller);
	}
}
