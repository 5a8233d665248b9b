package app.activation2;

import activation.model.EncryptedSaltPayload;

import com.evnorix.nedbank.roa.ws.model.auth.UserProfile;
import com.evnorix.zendroid.webservice.WsResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The salt fields come from EncryptedSaltPayload; the client's profile comes with them.
 */
@SuppressWarnings({"UnusedDeclaration", "MismatchedReadAndWriteOfArray"})
public final class DeviceEncryptionSaltResponse
        extends EncryptedSaltPayload
        implements WsResponse
{
    /** The logged-in client's profile, which the gateway sends with the salt of a PIN login. */
    @SerializedName("clientInfo")
    public UserProfile clientInfo;
}
