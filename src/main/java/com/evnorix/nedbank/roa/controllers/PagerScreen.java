package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import java.util.List;

import pages.NavigationEntry;

/**
 * A screen of pages chosen with tabs, one page shown at a time: the subclass gives the pages
 * ({@link #getPages}), made once and run as the screen's children; {@link #position} is the page
 * shown.
 */
public abstract class PagerScreen extends SimpleController {
	private static final long serialVersionUID = 1L;

	/** The position of the page shown. */
	public final PersistentValue<Integer> position = new PersistentValue<>(0);

	private List<NavigationEntry<SessionController, SessionViewFactory>> pages;

	public PagerScreen(final SessionController session) {
		super(session);
	}

	/** The pages, in tab order. */
	public abstract List<NavigationEntry<SessionController, SessionViewFactory>> getPages();

	/** The pages, made on first use. */
	public final List<NavigationEntry<SessionController, SessionViewFactory>> pages() {
		// getPages() is asked only on the first call, so each page is added to children once and
		// later calls return that same list.
		if (pages == null) {
			pages = getPages();
			for (final NavigationEntry<SessionController, SessionViewFactory> entry : pages) {
				children.addChild(entry.page);
			}
		}
		return pages;
	}
}
