package activation2;

/**
 * The installation sent with the activation finish and the PIN login: app version, device name,
 * operating system and hashed device id.
 */
public final class DeviceInfo {

    /**
     * The fields are only set here and read when the object is written out. Any field left unset
     * stays null.
     */
    private String appVersion;

    private String deviceInfo;

    private String os;

    private String osVersion;

    private String deviceId;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
