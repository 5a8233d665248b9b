package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Analytics, which no registry here serves: the members the app calls, kept
 * on this device. User properties are held, and each logged event is kept with the properties of
 * its moment and written to the Android log; nothing is sent anywhere.
 */
public final class FirebaseAnalytics {

	private static FirebaseAnalytics instance;

	public final Map<String, String> userProperties = new HashMap<>();

	public final List<Bundle> events = new ArrayList<>();

	public boolean collectionEnabled = true;

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(final Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}

	public void setUserProperty(final String name, final String value) {
		// A null value is kept, where the library removes the property.
		userProperties.put(name, value);
	}

	public void setAnalyticsCollectionEnabled(final boolean enabled) {
		collectionEnabled = enabled;
	}

	public void logEvent(final String name, final Bundle params) {
		if (!collectionEnabled) {
			return;
		}
		final Bundle event = new Bundle(params);
		event.putString("event_name", name);
		for (final Map.Entry<String, String> property : userProperties.entrySet()) {
			event.putString("user_" + property.getKey(), property.getValue());
		}
		events.add(event);
		Log.d("FirebaseAnalytics", name + " " + params);
	}
}
