/*
 * Holds the four constructor values; each ServerSeconds getter returns the same field as its
 * getter without Server.
 */
package com.miui.referrer.api;

/**
 * Stand-in for the install-referrer SDK of Xiaomi's GetApps store, which no registry here serves:
 * the referrer of an install, as the store reports it.
 */
public final class GetAppsReferrerDetails {

	private final String installReferrer;
	private final String installVersion;
	private final long referrerClickTimestampSeconds;
	private final long installBeginTimestampSeconds;

	public GetAppsReferrerDetails(final String installReferrer, final String installVersion,
			final long referrerClickTimestampSeconds, final long installBeginTimestampSeconds) {
		this.installReferrer = installReferrer;
		this.installVersion = installVersion;
		this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
		this.installBeginTimestampSeconds = installBeginTimestampSeconds;
	}

	public String getInstallReferrer() {
		return installReferrer;
	}

	public String getInstallVersion() {
		return installVersion;
	}

	public long getReferrerClickTimestampSeconds() {
		return referrerClickTimestampSeconds;
	}

	public long getReferrerClickTimestampServerSeconds() {
		return referrerClickTimestampSeconds;
	}

	public long getInstallBeginTimestampSeconds() {
		return installBeginTimestampSeconds;
	}

	public long getInstallBeginTimestampServerSeconds() {
		return installBeginTimestampSeconds;
	}
}
