package app.devices;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The rows of the device list, in the gateway's order.
 */
public final class UserList extends ArrayList<UserModel> {
	private static final long serialVersionUID = 5340874245398917052L;

	/**
	 * Copies the rows; later changes to devices do not show here.
	 */
	public UserList(final Collection<UserModel> devices) {
		super(devices);
	}
}
