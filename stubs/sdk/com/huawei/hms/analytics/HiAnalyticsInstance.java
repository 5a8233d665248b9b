package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Huawei's analytics instance, which no registry here serves: the members the app
 * calls, kept on this device. User profile values are held; events and page starts are kept and
 * written to the Android log; nothing is sent anywhere.
 */
public final class HiAnalyticsInstance {

	public final Map<String, String> userProfile = new HashMap<>();

	public final List<String> pages = new ArrayList<>();

	public final List<Bundle> events = new ArrayList<>();

	/**
	 * Starts false, so nothing is kept until setAnalyticsEnabled(true); the real HiAnalytics
	 * collects by default.
	 */
	public boolean enabled;

	HiAnalyticsInstance() {
	}

	public void setUserProfile(final String name, final String value) {
		userProfile.put(name, value);
	}

	public void setAnalyticsEnabled(final boolean enabled) {
		this.enabled = enabled;
	}

	public void pageStart(final String pageName, final String pageClassOverride) {
		if (enabled) {
			pages.add(pageName);
			Log.d("HiAnalytics", "page " + pageName);
		}
	}

	public void onEvent(final String eventId, final Bundle params) {
		if (enabled) {
			final Bundle event = new Bundle(params);
			event.putString("event_id", eventId);
			events.add(event);
			Log.d("HiAnalytics", eventId + " " + params);
		}
	}
}
