package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Checks runtime permissions.
 */
public final class PermissionHelper {

	/**
	 * Only static methods; no instances.
	 */
	private PermissionHelper() {
	}

	/** {@link android.content.pm.PackageManager#PERMISSION_GRANTED} if the app holds it. */
	public static int check(final Context context, final String permission) {
		// Any other result is PERMISSION_DENIED.
		return ContextCompat.checkSelfPermission(context, permission);
	}
}
