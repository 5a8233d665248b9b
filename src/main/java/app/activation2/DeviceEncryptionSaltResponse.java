package app.activation2;

import activation.model.EncryptedSaltPayload;

import com.evnorix.zendroid.webservice.WsResponse;

/**
 * Empty; the salt fields come from EncryptedSaltPayload.
 */
@SuppressWarnings({"UnusedDeclaration", "MismatchedReadAndWriteOfArray"})
public final class DeviceEncryptionSaltResponse
        extends EncryptedSaltPayload
        implements WsResponse
{
}
