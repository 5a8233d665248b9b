package app.devices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A device activated on the client's profile, as the gateway lists it
 * (GET /client/devicemanagement): its id, the name the client gave it, and whether it is the
 * profile's primary device.
 */
public class DeviceInfo implements Serializable {
	private static final long serialVersionUID = -6096470307725418203L;

	@SerializedName("deviceId")
	private String deviceId;

	@SerializedName("deviceName")
	private String deviceName;

	/**
	 * A Boolean, not a boolean: Gson leaves it null when the gateway sends no "primary".
	 */
	@SerializedName("primary")
	private Boolean primary;

	public final String getDeviceId() {
		return deviceId;
	}

	public final String getDeviceName() {
		return deviceName;
	}

	/**
	 * May be null, so unboxing it can throw.
	 */
	public final Boolean isPrimary() {
		return primary;
	}
}
