package devices;

import app.devices.UserList;
import app.devices.UserModel;

import java.util.ArrayList;

/**
 * The devices of the client's profile as the gateway sends them.
 */
public final class DeviceList extends ArrayList<UserModel> {
	private static final long serialVersionUID = -3934196017101372788L;

	/** The rows the device list shows. */
	public final UserList toUserList() {
		// A new UserList on each call, built from this list.
		return new UserList(this);
	}
}
