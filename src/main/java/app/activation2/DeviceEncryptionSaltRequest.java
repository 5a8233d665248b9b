/*
 * Describes a POST to the device encryption salt endpoint that carries a PIN and an installation
 * description, with the reply parsed into DeviceEncryptionSaltResponse. The constructor fills the
 * installation info once, from the subclass's app version and the context's device id. The PIN is
 * kept in a transient field, which Gson leaves out of the JSON body, and is handed out only
 * through getPin.
 */
package app.activation2;

import android.os.Build;

import activation.model.InstallationInfoPayload;

import activation2.DeviceInfo;

import app.context.ServiceContext;
import app.util.AnnotationUtils;

import com.evnorix.zendroid.webservice.JsonRequest;
import com.evnorix.zendroid.webservice.PinHolder;
import com.evnorix.zendroid.webservice.PkaSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import app.util.Encodings;

public abstract class DeviceEncryptionSaltRequest
        extends InstallationInfoPayload
        implements JsonRequest<DeviceEncryptionSaltResponse>, PkaSigned, PinHolder
{
    private final transient CharSequence pin;

    public abstract String getUrlBase();

    /**
     * getAppVersion runs here, before a subclass's own fields are set, so an override must not
     * depend on them.
     */
    public DeviceEncryptionSaltRequest(CharSequence pin, ServiceContext<?> context)
    {
        this.pin = pin;
        setInstallationInfo(buildInstallationInfo(getAppVersion(), context.getDeviceId()));
    }

    public abstract String getAppVersion();

    @Override public CharSequence getPin()
    {
        return pin;
    }

    public static DeviceInfo buildInstallationInfo(String appVersion, String deviceId)
    {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAppVersion(appVersion);

        String deviceModel = Build.MODEL;
        String deviceManufacturer = Build.MANUFACTURER;

        // Adds the maker in front unless the model already starts with it, and the check is
        // case-sensitive: maker Acme with model One gives Acme One, while model Acme One stays as
        // it is.
        String deviceName = deviceModel.startsWith(deviceManufacturer)
                ? deviceModel
                : deviceManufacturer + " " + deviceModel;

        deviceInfo.setDeviceInfo(deviceName);
        deviceInfo.setOs("ANDROID");
        deviceInfo.setOsVersion(Build.VERSION.RELEASE);
        // Sends an encoded hash of the device id, not the id itself.
        deviceInfo.setDeviceId(AnnotationUtils.encodeToString(AnnotationUtils.hash(deviceId.getBytes(Encodings.DEFAULT_CHARSET))));
        return deviceInfo;
    }

    // Request

    @Override public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override public String getUrl() { return getUrlBase() + "/signature/deviceEncryptionSalt"; }

    // Response

    @Override public Class<DeviceEncryptionSaltResponse> getResponseClass() { return DeviceEncryptionSaltResponse.class; }
}
