/*
 * Bundles eight values for one activation step: an activation token, authentication data, two
 * public keys, a PIN verification key, a device encryption salt, a name and device installation
 * info. There are two ways to fill it. The no-argument constructor plus the setters is one. The
 * other is the nested builder's public fields, which the private constructor copies in through
 * those same setters. newBuilder(copy) seeds a builder from an existing payload, so a variant can
 * be put together without touching the source. No field is checked or defaulted, so any of them
 * may be null.
 */
package activation.model;

import activation2.ActivationToken;
import activation2.AuthenticationData;
import activation2.DeviceInfo;

public class ActivationPayload
{
    private ActivationToken activationToken;

    private AuthenticationData authenticationData;

    private String publicKeyA;

    private String publicKeyU;

    private String pinVerificationKey;

    private String deviceEncryptionSalt;

    private String name;

    private DeviceInfo installationInfo;

    /**
     * Leaves every field null until the setters are called.
     */
    public ActivationPayload()
    {
    }

    /**
     * Goes through the setters rather than assigning fields directly, so each builder value is
     * stored exactly as a setter call would store it.
     */
    private ActivationPayload(ActivationPayloadBuilder builder)
    {
        setActivationToken(builder.activationToken);
        setAuthenticationData(builder.authenticationData);
        setPublicKeyA(builder.publicKeyA);
        setPublicKeyU(builder.publicKeyU);
        setPinVerificationKey(builder.pinVerificationKey);
        setDeviceEncryptionSalt(builder.deviceEncryptionSalt);
        setName(builder.name);
        setInstallationInfo(builder.installationInfo);
    }

    /**
     * The returned builder has every field null.
     */
    public static ActivationPayloadBuilder newBuilder()
    {
        return new ActivationPayloadBuilder();
    }

    /**
     * References are copied, not contents: the builder and copy share the same token,
     * authentication data and device info objects, so changing one of those objects shows through
     * both. A null copy throws NullPointerException on the first field read.
     */
    public static ActivationPayloadBuilder newBuilder(ActivationPayload copy)
    {
        ActivationPayloadBuilder builder = new ActivationPayloadBuilder();
        builder.activationToken = copy.activationToken;
        builder.authenticationData = copy.authenticationData;
        builder.publicKeyA = copy.publicKeyA;
        builder.publicKeyU = copy.publicKeyU;
        builder.pinVerificationKey = copy.pinVerificationKey;
        builder.deviceEncryptionSalt = copy.deviceEncryptionSalt;
        builder.name = copy.name;
        builder.installationInfo = copy.installationInfo;
        return builder;
    }

    public ActivationToken getActivationToken()
    {
        return this.activationToken;
    }

    public void setActivationToken(ActivationToken activationToken)
    {
        this.activationToken = activationToken;
    }

    public AuthenticationData getAuthenticationData()
    {
        return this.authenticationData;
    }

    public void setAuthenticationData(AuthenticationData authenticationData)
    {
        this.authenticationData = authenticationData;
    }

    public String getPublicKeyA()
    {
        return this.publicKeyA;
    }

    public void setPublicKeyA(String publicKeyA)
    {
        this.publicKeyA = publicKeyA;
    }

    public String getPublicKeyU()
    {
        return this.publicKeyU;
    }

    public void setPublicKeyU(String publicKeyU)
    {
        this.publicKeyU = publicKeyU;
    }

    public String getPinVerificationKey()
    {
        return this.pinVerificationKey;
    }

    public void setPinVerificationKey(String pinVerificationKey)
    {
        this.pinVerificationKey = pinVerificationKey;
    }

    public String getDeviceEncryptionSalt()
    {
        return this.deviceEncryptionSalt;
    }

    public void setDeviceEncryptionSalt(String deviceEncryptionSalt)
    {
        this.deviceEncryptionSalt = deviceEncryptionSalt;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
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
     * Plain holder with public mutable fields and no validation; each field starts null and is
     * read directly by the private constructor.
     */
    public static final class ActivationPayloadBuilder
    {
        public ActivationToken activationToken;

        public AuthenticationData authenticationData;

        public String publicKeyA;

        public String publicKeyU;

        public String pinVerificationKey;

        public String deviceEncryptionSalt;

        public String name;

        public DeviceInfo installationInfo;
    }
}
