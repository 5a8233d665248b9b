package com.evnorix.nedbank.roa.controllers;

import app.analytics.AnalyticsTracker.Screen;

/**
 * A screen that analytics tracks: the root tracks it when it opens ({@link ProductSource}). The
 * screen names itself as {@link #getScreen} or {@link #getEventType}; each answers with the other.
 */
public interface TrackedController extends ProductSource {

	/**
	 * Each default calls the other, so an implementation overrides at least one of them, or either
	 * call recurses until the stack overflows.
	 */
	default Screen getScreen() {
		return getEventType();
	}

	@Override
	default Screen getEventType() {
		return getScreen();
	}
}
