package com.miui.referrer.api;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the install-referrer SDK of Xiaomi's GetApps store, which no registry here serves
 * and which AppsFlyer's SDK links against. It connects only where the store app is installed;
 * elsewhere it answers that the service is unavailable, as the store's client does.
 */
public final class GetAppsReferrerClient {

	/** Response codes of {@link GetAppsReferrerStateListener#onGetAppsReferrerSetupFinished}. */
	public static final int OK = 0;
	public static final int SERVICE_UNAVAILABLE = 1;

	static final String STORE_PACKAGE = "com.xiaomi.mipicks";

	public static final Companion Companion = new Companion();

	private final Context context;
	private boolean ready;

	GetAppsReferrerClient(final Context context) {
		this.context = context;
	}

	public void startConnection(final GetAppsReferrerStateListener listener) {
		try {
			context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
			ready = true;
			listener.onGetAppsReferrerSetupFinished(OK);
		} catch (PackageManager.NameNotFoundException e) {
			ready = false;
			listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
		}
	}

	public boolean isReady() {
		return ready;
	}

	/** What the store knows of this install: nothing beyond the app's own version. */
	public GetAppsReferrerDetails getInstallReferrer() {
		String version = null;
		long installed = 0;
		try {
			final android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = info.versionName;
			installed = info.firstInstallTime / 1000;
		} catch (PackageManager.NameNotFoundException e) {
			// the app itself is always installed
		}
		return new GetAppsReferrerDetails(null, version, 0, installed);
	}

	public void endConnection() {
		ready = false;
	}

	public static final class Companion {
		public Builder newBuilder(final Context context) {
			return new Builder(context);
		}
	}

	public static final class Builder {
		private final Context context;

		Builder(final Context context) {
			this.context = context;
		}

		public GetAppsReferrerClient build() {
			return new GetAppsReferrerClient(context);
		}
	}
}
