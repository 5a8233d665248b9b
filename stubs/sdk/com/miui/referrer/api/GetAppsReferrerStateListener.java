package com.miui.referrer.api;

/**
 * Stand-in for the install-referrer SDK of Xiaomi's GetApps store, which no registry here serves
 * and which AppsFlyer's SDK links against: told how the connection to the store went.
 */
public interface GetAppsReferrerStateListener {

	void onGetAppsReferrerSetupFinished(int responseCode);

	void onGetAppsServiceDisconnected();
}
