package playservices;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether Google Play services can serve the app on this device: 0 when they can, else the
 * ConnectionResult code of what is wrong (missing, to be updated, disabled, ...).
 */
public enum PlayServicesChecker {
	/**
	 * Enum singleton; it holds no state.
	 */
	INSTANCE;

	public int checkAvailability(Context context) {
		// 0 is ConnectionResult.SUCCESS.
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
	}
}
