package devices;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a request that changes a device: the name the client gives it.
 */
public abstract class DeviceRequestBase {

	@SerializedName("deviceName")
	private String deviceName;

	public final String getDeviceName() {
		return deviceName;
	}

	public final void setDeviceName(final String deviceName) {
		this.deviceName = deviceName;
	}
}
