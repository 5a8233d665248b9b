/*
 * Contract for items that supply an analytics screen type and a UUID string.
 */
package com.evnorix.nedbank.roa.controllers;

import app.analytics.AnalyticsTracker.Screen;

public interface ProductSource {
    Screen getEventType();

    String getUuid();
}
