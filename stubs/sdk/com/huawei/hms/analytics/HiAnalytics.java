package com.huawei.hms.analytics;

import android.content.Context;

/**
 * Stand-in for Huawei's HiAnalytics, which no registry here serves: hands out the one analytics
 * instance of the app.
 */
public final class HiAnalytics {

	private static HiAnalyticsInstance instance;

	private HiAnalytics() {
	}

	public static synchronized HiAnalyticsInstance getInstance(final Context context) {
		if (instance == null) {
			instance = new HiAnalyticsInstance();
		}
		return instance;
	}
}
