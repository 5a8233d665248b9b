package stubs.gateway;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

/**
 * /v1/signature/…: the PIN login. The router has checked Zenbank-Signature-PKA with the device's
 * key A; here Zenbank-Signature-PVK proves the PIN without sending it.
 */
final class SignatureArea {

    private final Bank bank;

    SignatureArea(Bank bank, Router router) {
        this.bank = bank;
        router.area("signature", Router.Auth.DEVICE);
        router.add("POST", "/v1/signature/deviceEncryptionSalt", this::deviceEncryptionSalt);
    }

    /**
     * {installationInfo:{…, deviceId}} → {encryptedDeviceEncryptionSalt: Base64(RSA-PKCS1(key A, salt
     * as sent at finish)), clientInfo: the client's profile}. A wrong PIN counts; the last allowed wrong PIN deactivates the device.
     */
    private Reply deviceEncryptionSalt(Call call) throws GeneralSecurityException {
        Bank.Activation device = call.activation;
        JsonElement info = Wire.parse(call.body).get("installationInfo");
        JsonElement deviceId = info != null && info.isJsonObject() ? info.getAsJsonObject().get("deviceId") : null;
        if (device.deviceId != null && deviceId != null && !device.deviceId.equals(deviceId.getAsString())) {
            throw new GatewayError(401, "activation.invalid", "This device is not activated.", "DEACTIVATE");
        }
        if (!Wire.pinSigned(device.pinVerificationKey, call)) {
            device.loggedIn = false;
            device.pinAttempts++;
            int left = Bank.PIN_ATTEMPTS - device.pinAttempts;
            if (left <= 0) {
                bank.activations.remove(device.id);
                Gateway.log("device " + device.id + " deactivated after " + Bank.PIN_ATTEMPTS + " wrong PINs");
                throw new GatewayError(401, "pin.blocked", "The PIN was entered wrongly too often; please activate again.", "DEACTIVATE");
            }
            throw new GatewayError(401, "pin.invalid", "The PIN is not correct.", null, left);
        }
        device.pinAttempts = 0;
        device.loggedIn = true;
        Gateway.log("PIN login on device \"" + device.deviceName + "\" " + device.id);
        JsonObject reply = new JsonObject();
        reply.addProperty("encryptedDeviceEncryptionSalt", Wire.encryptFor(device.publicKeyA, device.deviceEncryptionSalt));
        // The client's profile (names, contact details, calculators offered) comes with the login.
        synchronized (bank) {
            reply.add("clientInfo", bank.client.profile.deepCopy());
        }
        return Reply.json(reply);
    }
}
