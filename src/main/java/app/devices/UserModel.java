package app.devices;

import com.google.gson.annotations.SerializedName;

/**
 * A row of the device list: the device with what the list shows of it (maker, model, when it was
 * last used) and whether it is the device the app runs on.
 */
public final class UserModel extends DeviceInfo {
	private static final long serialVersionUID = 2751950802373400453L;

	@SerializedName("manufacturer")
	private String manufacturer;

	@SerializedName("model")
	private String model;

	@SerializedName("currentDevice")
	private Boolean currentDevice;

	@SerializedName("lastUsed")
	private String lastUsed;

	/** The name the client gave the device. */
	public final String getNickname() {
		// The same field as getDeviceName.
		return getDeviceName();
	}

	public final String getManufacturer() {
		return manufacturer;
	}

	public final String getModel() {
		return model;
	}

	/** True for the device the app runs on; it cannot deactivate itself. */
	public final Boolean isCurrentDevice() {
		// May be null when the gateway sends no "currentDevice".
		return currentDevice;
	}

	/** True for the profile's active (primary) device; another device can be made primary. */
	public final Boolean isActive() {
		// The same field as isPrimary, so it may be null too.
		return isPrimary();
	}

	public final String getLastUsed() {
		return lastUsed;
	}
}
