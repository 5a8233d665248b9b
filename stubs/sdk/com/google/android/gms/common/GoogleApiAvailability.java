package com.google.android.gms.common;

import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the GoogleApiAvailability of Google Play services, which no registry here serves:
 * there are no Play services to update or enable here, so no error has a resolution.
 */
public class GoogleApiAvailability {

	private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance() {
		return INSTANCE;
	}

	/**
	 * 0 (SUCCESS): the Play services that the app calls are here, as the stand-ins beside this one.
	 */
	public int isGooglePlayServicesAvailable(final Context context) {
		// Unlike the library, checks nothing on the device.
		return 0;
	}

	/** The intent that resolves the error; null, as no error can be resolved here. */
	public PendingIntent getErrorResolutionPendingIntent(final Context context, final int errorCode, final int requestCode) {
		return null;
	}
}
