package com.evnorix.nedbank.roa.controllers;

import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import com.evnorix.zendroid.views.ViewProvider;

/**
 * A controller that shows its content as pages, one at a time: swiped in a pager or chosen with
 * tabs.
 */
public interface TabbedController {

	/** The pages of a pager: how many, the view of each, and which one is shown. */
	interface Pages {

		/**
		 * The number of pages. Positions run from 0 to getCount() - 1.
		 */
		int getCount();

		/** The view of the page at the position. */
		ViewProvider createPage(SessionViewFactory factory, int position);

		/** The position of the page shown; the pager sets it when the user swipes. */
		PersistentValue<Integer> getSelectedPosition();
	}
}
