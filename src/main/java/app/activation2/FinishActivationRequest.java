/*
 * Describes the encrypted, throttled POST that finishes activation. The constructor copies
 * everything from an ActivationState: two keys and both public keys as encoded text, the
 * activation token, an empty AuthenticationData, a display name, and installation info built by
 * DeviceEncryptionSaltRequest.buildInstallationInfo. The state is held in a transient field so
 * that it stays out of the JSON, yet encrypt uses its server keys and getWaitTime uses its wait
 * time.
 */
package app.activation2;

import app.util.AnnotationUtils;

import android.os.Build;

import activation.ActivationState;
import activation.model.ActivationPayload;

import app.context.ServiceContext;

import activation2.AuthenticationData;

import com.evnorix.zendroid.webservice.Encryptable;
import com.evnorix.zendroid.webservice.JsonRequest;
import com.evnorix.zendroid.webservice.Throttled;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import app.util.Encodings;

import java.security.GeneralSecurityException;

public abstract class FinishActivationRequest
        extends ActivationPayload
        implements
        JsonRequest<FinishActivationResponse>,
        Throttled,
        Encryptable
{
    private final transient ActivationState zenAuthActivationContext;

    public abstract String getUrlBase();

    /**
     * getAppVersion is called at the end of this constructor, while the subclass is still being
     * built, so an override must not depend on subclass fields.
     */
    public FinishActivationRequest(ActivationState zenAuthActivationContext, ServiceContext<?> context)
    {
        this.zenAuthActivationContext = zenAuthActivationContext;
        setDeviceEncryptionSalt(AnnotationUtils.encodeToString(zenAuthActivationContext.signingKey));
        setPinVerificationKey(AnnotationUtils.encodeToString(zenAuthActivationContext.transportKey));
        setPublicKeyA(AnnotationUtils.encodeToString(zenAuthActivationContext.keyPairA.getPublic().getEncoded()));
        setPublicKeyU(AnnotationUtils.encodeToString(zenAuthActivationContext.keyPairB.getPublic().getEncoded()));
        setActivationToken(zenAuthActivationContext.activationToken);
        setAuthenticationData(new AuthenticationData());

        String deviceModel = Build.MODEL;
        String deviceManufacturer = Build.MANUFACTURER;

        // Same naming rule as the installation info: the maker goes in front unless the model
        // already starts with it.
        String name = deviceModel.startsWith(deviceManufacturer)
                ? deviceModel
                : deviceManufacturer + " " + deviceModel;

        setName(name);
        setInstallationInfo(DeviceEncryptionSaltRequest.buildInstallationInfo(getAppVersion(), context.getDeviceId()));
    }

    public abstract String getAppVersion();

    // Encryption

    @Override
    public byte[] encrypt(byte[] data)
    {
        // The server keys return text, which is sent as bytes in the default charset; a
        // GeneralSecurityException is rethrown unchecked, so an encryption failure reaches the
        // caller as a RuntimeException.
        try { return zenAuthActivationContext.serverKeys.encrypt(data).getBytes(Encodings.DEFAULT_CHARSET); }
        catch (GeneralSecurityException e) { throw new RuntimeException(e); }
    }

    // Request

    @Override public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override public String getUrl() { return getUrlBase() + "/activation/finish"; }
    @Override public long getWaitTime() { return zenAuthActivationContext.waitTime; }

    // Response

    @Override public Class<FinishActivationResponse> getResponseClass() { return FinishActivationResponse.class; }
}
