package permissions;

import java.util.List;

/**
 * Asks for runtime permissions: those it cannot work without, and those it would like to have.
 */
public interface PermissionsHost {

	/** Permissions without which the host cannot go on; null for none. */
	List<String> getRequiredPermissions();

	/** Permissions the host asks for; null for none. */
	List<String> getRequestedPermissions();

	/** Called once the permissions have been checked. */
	void onPermissionsChecked();
}
