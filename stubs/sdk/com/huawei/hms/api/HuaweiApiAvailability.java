package com.huawei.hms.api;

import android.content.Context;

/**
 * Stand-in for HuaweiApiAvailability of Huawei Mobile Services, which no registry here serves: the
 * HMS kits that the app calls are here as the stand-ins beside this one, so HMS is available.
 */
public class HuaweiApiAvailability {

	private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

	public static HuaweiApiAvailability getInstance() {
		return INSTANCE;
	}

	/** 0 (SUCCESS): HMS can serve the app. */
	public int isHuaweiMobileServicesAvailable(final Context context) {
		// Fixed here, whatever HMS Core the device has.
		return 0;
	}
}
