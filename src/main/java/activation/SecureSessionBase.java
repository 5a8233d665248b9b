/*
 * Keeps the device's activation and login state and the keys behind it. An ActivationRecord, named
 * for Gson, stores the activation id, private key A, the encrypted private key U, its encryption
 * version and the PIN salt as strings, and loadActivation decodes these into fields.
 * unlockPrivateKey decrypts an encrypted secret with key A and uses the secret, with or without
 * the PIN, to decrypt key U, which it holds as the logged key. updateState maps the record and the
 * logged key to a level, publishes it on the context and expires cache entries when nobody is
 * logged in; logOut drops the logged key and reruns it.
 */
package activation;

import app.cache.CacheEntry;
import app.cache.CacheManager;
import app.config.SessionController;
import app.context.ActivationLevel;
import app.context.ServiceContext;
import app.service.PinVault;
import app.util.AnnotationUtils;
import app.util.MainThread;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import signing.RequestSigner;

import ui.controllers.AlertController;
import ui.controllers.BaseController;

public abstract class SecureSessionBase<CTX extends ServiceContext<?>> {
    public ActivationRecord activationRecord;
    public String activationId;
    public byte[] encryptedPrivateKeyU;
    public int encryptionKeyVersion;
    public final CTX context;
    public KeyMaterial loggedKeyHolder;
    public KeyMaterial privateKeyHolder;
    public byte[] pinSaltBytes;

    /**
     * All fields are final, so a change such as changeEncryptedPrivateKeyU yields a new record.
     * That record must be assigned to activationRecord and reloaded with loadActivation before the
     * session's decoded fields reflect it.
     */
    public static final class ActivationRecord {
        @SerializedName("activationId")
        private final String activationId;
        @SerializedName("encryptedPrivateKeyU")
        private final String encryptedPrivateKeyU;
        @SerializedName("encryptionKeyVersion")
        private final int encryptionKeyVersion;
        @SerializedName("pinSalt")
        private final String pinSalt;
        @SerializedName("privateKeyA")
        private final String privateKeyA;

        /**
         * Builds a record from a finished activation by encoding key A's encoded private key, key
         * U and the salt to strings. The version starts at 0, the PIN-based scheme in
         * transformKey.
         */
        public ActivationRecord(String activationId, ActivationState activationState) {
            this.activationId = activationId;
            this.privateKeyA = AnnotationUtils.encodeToString(activationState.keyPairA.getPrivate().getEncoded());
            this.encryptedPrivateKeyU = AnnotationUtils.encodeToString(activationState.encryptedKeyU);
            this.encryptionKeyVersion = 0;
            this.pinSalt = AnnotationUtils.encodeToString(activationState.pinSalt);
        }

        public ActivationRecord(String activationId, String privateKeyA, String encryptedPrivateKeyU, int encryptionKeyVersion, String pinSalt) {
            this.activationId = activationId;
            this.privateKeyA = privateKeyA;
            this.encryptedPrivateKeyU = encryptedPrivateKeyU;
            this.encryptionKeyVersion = encryptionKeyVersion;
            this.pinSalt = pinSalt;
        }

        /**
         * Keeps the id, key A and the salt, and replaces only key U and its version.
         */
        public ActivationRecord changeEncryptedPrivateKeyU(String encryptedPrivateKeyU, int encryptionKeyVersion) {
            return new ActivationRecord(this.activationId, this.privateKeyA, encryptedPrivateKeyU, encryptionKeyVersion, this.pinSalt);
        }

        public String getActivationId() {
            return this.activationId;
        }

        public String getEncryptedPrivateKeyU() {
            return this.encryptedPrivateKeyU;
        }

        public int getEncryptionKeyVersion() {
            return this.encryptionKeyVersion;
        }

        public String getPinSalt() {
            return this.pinSalt;
        }

        public String getPrivateKeyA() {
            return this.privateKeyA;
        }
    }

    /**
     * With a null record no keys are decoded and the level is DEACTIVATED. updateState runs in
     * both cases, so observers of the context receive the initial level.
     */
    public SecureSessionBase(CTX ctx, ActivationRecord activationRecord) {
        this.context = ctx;
        this.activationRecord = activationRecord;
        if (activationRecord != null) {
            loadActivation();
        }
        updateState();
    }

    // Version 0 derives the key from the PIN, version 1 from the decrypted secret alone.
    public final byte[] transformKey(byte[] encryptedKey, String pin, String secret) {
        // Any version other than 0 or 1 throws, so a record with an unknown version still loads
        // but cannot be unlocked.
        int i = this.encryptionKeyVersion;
        if (i == 0) {
            return AnnotationUtils.decryptBytes(AnnotationUtils.deriveKey(pin, AnnotationUtils.decode(secret)), encryptedKey);
        }
        if (i == 1) {
            return AnnotationUtils.decryptBytes(AnnotationUtils.deriveKey(secret, AnnotationUtils.decode(secret)), encryptedKey);
        }
        throw new IllegalStateException("Unexpected key version");
    }

    /**
     * privateKeyHolder must already have been set by loadActivation. If the decrypted bytes are
     * not a valid PKCS#8 RSA key, key parsing throws a RuntimeException and the logged key stays
     * as it was.
     */
    public final void unlockPrivateKey(String pin, String encryptedSecret) {
        try {
            // Mode 2 decrypts the secret with private key A.
            String secret = new String(this.privateKeyHolder.getRsaCipher(2).doFinal(AnnotationUtils.decode(encryptedSecret)), RequestSigner.CHARSET_UTF8);
            byte[] transformKey = transformKey(this.encryptedPrivateKeyU, pin, secret);
            PrivateKey privateKey;
            try {
                privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(transformKey));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // The logged key is set before updateState, so the published level becomes LOGGED.
            this.loggedKeyHolder = new KeyMaterial(privateKey);
            updateState();
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The level comes from two fields: no record gives DEACTIVATED, a record without a logged key
     * gives ACTIVATED, and a record plus a logged key gives LOGGED.
     */
    public final void updateState() {
        ActivationLevel activationLevel;
        if (this.activationRecord != null) {
            if (this.loggedKeyHolder != null) {
                activationLevel = ActivationLevel.LOGGED;
            } else {
                activationLevel = ActivationLevel.ACTIVATED;
            }
        } else {
            activationLevel = ActivationLevel.DEACTIVATED;
        }
        // Assumes every subclass is a PinVault. Any other subclass fails here with
        // ClassCastException.
        PinVault secureSession = (PinVault) this;
        secureSession.context.stateObservable.setValue(activationLevel);
        // Without a logged-in user the cached entries are dropped.
        if (!activationLevel.isLogged()) {
            // Expiry runs under the cache manager's lock and after the main-thread check. Weak
            // references whose entries are already collected are skipped, and all observers are
            // cleared as well.
            CacheManager cacheManager = secureSession.context.tasks;
            synchronized (cacheManager) {
                MainThread.check();
                for (WeakReference<CacheEntry> reference : cacheManager.refs.values()) {
                    CacheEntry entry = reference.get();
                    if (entry != null) {
                        entry.expire();
                    }
                }
                cacheManager.observers.clear();
            }
        }
    }

    // Only keys upgraded to version 1 may be used here.
    public final String encryptData(CharSequence charSequence) {
        // The result is the encoded key derived from the given text and the decoded PIN salt; no
        // data is encrypted with it here. A missing record also throws.
        if (this.activationRecord != null && this.encryptionKeyVersion == 1) {
            return AnnotationUtils.encodeToString(AnnotationUtils.deriveKey(charSequence, this.pinSaltBytes));
        }
        throw new IllegalStateException("Encryption must be upgraded first");
    }

    /**
     * Requires a non-null activationRecord, which the constructor checks before calling. A
     * malformed key A throws after activationId has been replaced but before the salt, key U and
     * version are.
     */
    public final void loadActivation() {
        this.activationId = this.activationRecord.getActivationId();
        byte[] privateKeyBytes = AnnotationUtils.decode(this.activationRecord.getPrivateKeyA());
        PrivateKey privateKey;
        try {
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(privateKeyBytes));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        this.privateKeyHolder = new KeyMaterial(privateKey);
        this.pinSaltBytes = AnnotationUtils.decode(this.activationRecord.getPinSalt());
        this.encryptedPrivateKeyU = AnnotationUtils.decode(this.activationRecord.getEncryptedPrivateKeyU());
        this.encryptionKeyVersion = this.activationRecord.getEncryptionKeyVersion();
    }

    /**
     * The record is kept, so the level falls from LOGGED to ACTIVATED, and the cache is cleared by
     * updateState.
     */
    public final void logOut() {
        this.loggedKeyHolder = null;
        updateState();
        String message = null;
        if (!TextUtils.isEmpty(message)) {
            String[] args = new String[0];
            SessionController sessionController = ((PinVault) this).context;
            BaseController controller = sessionController.getHandler();
            AlertController alert = AlertController.createOk(sessionController);
            alert.setDetailAndActions(message, args);
            controller.addObserver(alert);
        }
    }
}
