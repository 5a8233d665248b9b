package devices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of a request that changes a device: the name the client gives it.
 */
public abstract class DeviceRequestBase implements Serializable {

	private static final long serialVersionUID = 6017362711942853310L;

	/**
	 * The JSON key is fixed here, so renaming the field leaves the body unchanged.
	 */
	@SerializedName("deviceName")
	private String deviceName;

	public final String getDeviceName() {
		return deviceName;
	}

	public final void setDeviceName(final String deviceName) {
		this.deviceName = deviceName;
	}
}
