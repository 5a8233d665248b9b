package androidx.appcompat.app;

import app.config.SessionController;
import app.poi.PoiLoader;

import geolocation.GeolocationResponse;

/**
 * The app's merged tasks of this name, one per kind: kind 10 keeps the checksum of the ATM data
 * just saved, which the next geolocation request sends so that the gateway answers with data only
 * when it has changed.
 */
public final class s_2 implements Runnable {
	public final Object target;
	public final int kind;
	public final Object arg;

	public s_2(final Object target, final int kind, final Object arg) {
		this.target = target;
		this.kind = kind;
		this.arg = arg;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 10: {
				final SessionController session = ((PoiLoader) target).target;
				session.profileStore.state.getValue().setAtmDataVersion(((GeolocationResponse) arg).getChecksum());
				session.refresh();
				break;
			}
			default:
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
