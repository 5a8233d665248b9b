/*
 * Upgrades the protection of the stored private key once the device encryption salt arrives. The
 * salt in the response is decrypted with the device's RSA private key. The stored key is then
 * processed with the current passphrase and that salt and encrypted again under a key derived from
 * the salt. The activation record is saved with the new key and version 1. Only then is control
 * handed to the controller's upgradeEncryption, with the old passphrase and the new passphrase
 * encrypted by the session state.
 */
package app.state;

import activation.model.EncryptedSaltPayload;
import app.activation2.DeviceEncryptionSaltResponse;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.service.PinVault;
import signing.RequestSigner;
import app.util.AnnotationUtils;
import ui.controllers.ChildControllers;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Handles the encryption upgrade operation
 */
public final class EncryptionUpgradeHandler extends ChildControllers.LoadObserver {

    public final EncryptionUpgradeController owner;

    public final String passphrase;

    /**
     * Constructor for action handler
     *
     * @param owner      the owning controller
     * @param loader     the owning ChildControllers
     * @param source     the source loader to watch
     * @param passphrase the current passphrase
     */
    public EncryptionUpgradeHandler(final EncryptionUpgradeController owner, final ChildControllers loader, final ResultHolder source, final String passphrase) {
        loader.super(source);
        this.owner = owner;
        this.passphrase = passphrase;
    }

    @Override
    public final void onSuccess(final Object t) {
        // Casts to DeviceEncryptionSaltResponse, so any other payload throws ClassCastException.
        final EncryptedSaltPayload response = (DeviceEncryptionSaltResponse) t;
        final String tempPassphrase = this.passphrase;
        EncryptionUpgradeController controller = this.owner;

        PinVault pinVault = controller.getContext().sessionState;
        String salt = response.getEncryptedDeviceEncryptionSalt();
        // Refuses to run without an activation record or when the key is already at version 1, so
        // a repeated success cannot rewrite an upgraded key.
        if (pinVault.activationRecord == null || pinVault.encryptionKeyVersion == 1) {
            throw new IllegalStateException("Encryption is not in upgradable state");
        }
        try {
            RequestSigner signer = pinVault.privateKeyHolder;
            // The salt arrives encrypted: it is decoded, decrypted with the RSA cipher in decrypt
            // mode, and then read back as UTF-8 text.
            byte[] upgradedSalt = signer.getRsaCipher(Cipher.DECRYPT_MODE).doFinal(AnnotationUtils.decode(salt));
            salt = new String(upgradedSalt, RequestSigner.CHARSET_UTF8);
            final byte[] saltedKey = pinVault.transformKey(pinVault.encryptedPrivateKeyU, tempPassphrase, salt);
            // The new key is stored in encryptedPrivateKeyU before the activation record is
            // rebuilt from it.
            final byte[] upgradedKey = pinVault.encryptedPrivateKeyU = AnnotationUtils.encryptBytes(AnnotationUtils.deriveKey(salt, AnnotationUtils.decode(salt)), saltedKey);
            // The version is set before the save, so the saved record carries version 1.
            pinVault.encryptionKeyVersion = 1;
            pinVault.saveActivationData(pinVault.activationRecord = pinVault.activationRecord.changeEncryptedPrivateKeyU(AnnotationUtils.encodeToString(upgradedKey), pinVault.encryptionKeyVersion));
        } catch (final GeneralSecurityException e) {
            // Any crypto failure escapes as an unchecked RuntimeException, so upgradeEncryption is
            // not reached.
            throw new RuntimeException(e);
        }
        controller.upgradeEncryption(tempPassphrase, controller.getContext().sessionState.encryptData((CharSequence) controller.passphraseField.getValue()));
    }
}
