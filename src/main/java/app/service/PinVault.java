/*
 * Stores the user's PIN encrypted with an AES key held in the Android key store, and keeps
 * activation data in the profile store's client settings. savePin creates a key under the alias
 * "Pin", encrypts with AES/GCM and writes the ciphertext and IV into the current ClientSettings.
 * loadPin reads both back and decrypts with the key under that alias. Both paths call initKeyStore
 * first so the shared keyStore field is loaded before use.
 */
package app.service;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

import activation.SecureSessionBase;
import app.config.SessionController;
import app.model.ClientSettings;
import app.observable.ObservableValue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

import compat.KeySpecs;

public final class PinVault extends SecureSessionBase<SessionController> {

    /**
     * Created once by initKeyStore and reused afterwards; null until the first save or load.
     */
    public KeyStore keyStore = null;

    public PinVault(SessionController session) {
        super(session, session.profileStore.state.getValue().getActivationData());
    }

    public final void initKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        if (keyStore == null) keyStore = KeyStore.getInstance("AndroidKeyStore");
        // A KeyStore must be loaded before use; a null parameter is passed, and the load repeats
        // on every call.
        keyStore.load(null);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void savePin(String pin) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, IOException, InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException {
        initKeyStore();

        Cipher encCipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Each save generates a fresh key under "Pin"; with no IV given, the cipher picks a random
        // one, read back below.
        encCipher.init(Cipher.ENCRYPT_MODE, createPinKey("Pin", false));

        SessionController session = this.context;
        ClientSettings clientSettings = session.profileStore.state.getValue();
        // The IV is stored beside the ciphertext because loadPin needs it to rebuild the
        // GCMParameterSpec.
        clientSettings.setIv(encCipher.getIV());
        clientSettings.setEncryption(encCipher.doFinal(pin.getBytes(StandardCharsets.UTF_8)));
        session.refresh();
    }

    public final void saveActivationData(ActivationRecord activationData) {
        ObservableValue<ClientSettings> clientSettings = context.profileStore.state;
        ClientSettings settings = clientSettings.getValue();

        settings.setActivationData(activationData);
        // Writes the same, now modified, settings object back through setValue.
        clientSettings.setValue(settings);
    }

    /**
     * Forgets the activation held in memory: its record, both private keys and the PIN salt. The
     * level falls to DEACTIVATED.
     */
    public final void clearKeys() {
        activationRecord = null;
        activationId = null;
        privateKeyHolder = null;
        loggedKeyHolder = null;
        pinSaltBytes = null;
        encryptedPrivateKeyU = null;
        encryptionKeyVersion = 0;
        updateState();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static SecretKey createPinKey(String pin, boolean requireFingerPrint) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidAlgorithmParameterException {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        KeyGenParameterSpec keySpec = KeySpecs.builderFor(pin)
                .setBlockModes("GCM")
                .setUserAuthenticationRequired(requireFingerPrint)
                .setEncryptionPaddings("NoPadding")
                .build();
        keyGen.init(keySpec);
        return keyGen.generateKey();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final String loadPin() {
        byte[] token, ivBuffer;
        SessionController session = this.context;
        try {
            token = session.profileStore.state.getValue().getEncryption();
            ivBuffer = session.profileStore.state.getValue().getIv();
            initKeyStore();

            Cipher encCipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 128 is the GCM tag length in bits.
            GCMParameterSpec spec = new GCMParameterSpec(128, ivBuffer);
            encCipher.init(Cipher.DECRYPT_MODE, (SecretKey) keyStore.getKey("Pin", null), spec);
            return new String(encCipher.doFinal(token), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Older data may be stored in CBC form; decrypt it and store it again with GCM.
            try {
                token = session.profileStore.state.getValue().getEncryption();
                ivBuffer = session.profileStore.state.getValue().getIv();
                initKeyStore();

                Cipher encCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                IvParameterSpec spec = new IvParameterSpec(ivBuffer);
                encCipher.init(Cipher.DECRYPT_MODE, (SecretKey) keyStore.getKey("Pin", null), spec);
                String pin = new String(encCipher.doFinal(token), StandardCharsets.UTF_8);

                // Makes a new key and IV and replaces the CBC data in the settings.
                savePin(pin);

                return pin;
            } catch (Exception ignored) {
            }
        }

        return null;
    }
}
