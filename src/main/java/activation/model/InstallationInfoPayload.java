/*
 * Wraps a single device info value, set through the setter or copied from the nested builder by
 * the private constructor.
 */
package activation.model;

import activation2.DeviceInfo;

public class InstallationInfoPayload
{
    private DeviceInfo installationInfo;

    public InstallationInfoPayload()
    {
    }

    private InstallationInfoPayload(InstallationInfoPayloadBuilder builder)
    {
        setInstallationInfo(builder.installationInfo);
    }

    public static InstallationInfoPayloadBuilder newBuilder()
    {
        return new InstallationInfoPayloadBuilder();
    }

    /**
     * The builder gets the same DeviceInfo reference, so later changes to that object are seen by
     * both; a null copy throws NullPointerException.
     */
    public static InstallationInfoPayloadBuilder newBuilder(InstallationInfoPayload copy)
    {
        InstallationInfoPayloadBuilder builder = new InstallationInfoPayloadBuilder();
        builder.installationInfo = copy.installationInfo;
        return builder;
    }

    public DeviceInfo getInstallationInfo()
    {
        return this.installationInfo;
    }

    public void setInstallationInfo(DeviceInfo installationInfo)
    {
        this.installationInfo = installationInfo;
    }

    /**
     * Its one public field starts null and is not validated.
     */
    public static final class InstallationInfoPayloadBuilder
    {
        public DeviceInfo installationInfo;
    }
}
