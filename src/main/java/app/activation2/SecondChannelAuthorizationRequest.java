/*
 * Describes the encrypted, throttled POST for second channel authorization, carrying the
 * activation token from an ActivationState and the given AuthenticationData. Subclasses pick the
 * URL base and the result type R through getResponseClass. The state stays out of the JSON as a
 * transient field, but it still supplies the server keys for encrypt and the wait time for
 * throttling.
 */
package app.activation2;

import activation.ActivationState;
import activation.model.AuthenticationPayload;

import activation2.AuthenticationData;

import com.evnorix.zendroid.webservice.Encryptable;
import com.evnorix.zendroid.webservice.JsonRequest;
import com.evnorix.zendroid.webservice.Throttled;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import app.util.Encodings;

import java.security.GeneralSecurityException;

public abstract class SecondChannelAuthorizationRequest<R extends SecondChannelAuthorizationResult>
        extends AuthenticationPayload
        implements
        JsonRequest<R>,
        Throttled,
        Encryptable
{
    private final transient ActivationState zenAuthActivationContext;

    public abstract String getUrlBase();

    public SecondChannelAuthorizationRequest(ActivationState zenAuthActivationContext, AuthenticationData data)
    {
        this.zenAuthActivationContext = zenAuthActivationContext;
        setActivationToken(zenAuthActivationContext.activationToken);
        setAuthenticationData(data);
    }

    // Encryption

    @Override
    public byte[] encrypt(byte[] data)
    {
        // Same as the finish request: the encrypted text becomes bytes in the default charset, and
        // a security failure is rethrown unchecked.
        try { return zenAuthActivationContext.serverKeys.encrypt(data).getBytes(Encodings.DEFAULT_CHARSET); }
        catch (GeneralSecurityException e) { throw new RuntimeException(e); }
    }

    // Request

    @Override public HttpMethod getMethod() { return HttpMethod.POST; }
    @Override public String getUrl() { return getUrlBase() + "/activation/secondChannelAuthorization"; }
    @Override public long getWaitTime() { return zenAuthActivationContext.waitTime; }

    // Response

    @Override public abstract Class<R> getResponseClass();

}
