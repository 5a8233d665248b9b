package secrets

import android.content.Context
import android.content.SharedPreferences
import app.util.LogLevels
import app.util.Logger
import app.security.CallbackQueue
import app.security.CipherHelper
import app.security.KeyStoreHelper
import app.security.ManagedLazy
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.io.FileOutputStream
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Secure storage backed by SharedPreferences.
 *
 * Values are encrypted with a managed secret key; an asymmetric key kept in the
 * keystore under the package name is removed when the store is cleared.
 *
 * @property context Android context for accessing SharedPreferences
 * @property logger Logger for error reporting
 */
class EncryptedPreferences(
    @JvmField val context: Context,
    private val logger: LogLevels
) : SecureStore {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * The keystore alias is the package name; clear() deletes the entry under this same alias.
     */
    private val keyAlias = context.packageName

    /** Lazy-initialized keystore manager holding the asymmetric key. */
    private val keyStoreManager by lazy { KeyStoreHelper(context) }

    /** Lazy-initialized cipher for encrypting/decrypting stored values. */
    private val cipher by lazy { CipherHelper("AES/CBC/PKCS7Padding") }

    val encoder = lazy { RsaCipherFactory.INSTANCE.invoke() as CipherHelper }

    // Queue to manage cleanup tasks
    val resourceManager = CallbackQueue()

    // Instance of ManagedLazy to handle secret key
    val secretKeyHolder = ManagedLazy(resourceManager, Callback(this))

    // Lazy retrieval of secret key from secretKeyHolder
    private val secretKey: SecretKey by secretKeyHolder

    companion object {
        private const val PREFS_NAME = "NedbankRoaSecure"
        private const val KEY_ENCRYPTED = "secret_key_encrypted"
    }

    /**
     * Stores an encrypted preference value.
     *
     * Encrypts the value with the managed secret key.
     * If value is null, removes the key from storage.
     *
     * @param key Preference key
     * @param value Value to store (null to remove)
     */
    override fun put(key: String, value: String?) {
        val editor = prefs.edit()
        if (value != null) {
            try {
                // If encryption throws, nothing is written for this key, so any earlier ciphertext
                // under it stays in place; the empty editor is still applied.
                editor.putString(key, cipher.encrypt(value, secretKey))
            } catch (e: Exception) {
                logger.log("Unable to encrypt value", Logger.Level.ERROR)
            }
        } else {
            editor.remove(key)
        }
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following get sees the new value.
        editor.apply()
    }

    /**
     * Retrieves and decrypts a preference value.
     *
     * @param key Preference key
     * @return Decrypted value or null if not found or decryption fails
     */
    override fun get(key: String): String? = try {
        val encrypted = prefs.getString(key, null)
        if (encrypted != null) {
            // A decryption failure lands in the catch below and also yields null, so callers
            // cannot tell a missing entry from an unreadable one.
            cipher.decrypt(encrypted, secretKey)
        } else {
            null
        }
    } catch (e: Exception) {
        logger.log("Unable to decrypt value", Logger.Level.ERROR)
        null
    }

    /**
     * Returns all stored keys except the internal encrypted key entry.
     *
     * @return Set of user-facing preference keys
     */
    override fun keys(): Set<String> = prefs.all.keys.filterNot { it == KEY_ENCRYPTED }.toSet()

    /**
     * Clears all preferences and deletes the asymmetric key from the keystore.
     *
     * Also triggers cleanup of internal resources.
     */
    override fun clear() {
        // Preferences are wiped before the keystore delete, so stored ciphertext is gone even when
        // the key removal fails.
        prefs.edit().clear().apply()
        try {
            keyStoreManager.keyStore.deleteEntry(keyAlias)
        } catch (e: Exception) {
            logger.log("Unable to remove asymmetric key from keystore", Logger.Level.ERROR)
        }
        // Runs after the wipe so cleanup sees no remaining encrypted entries.
        releaseResources()
    }

    /**
     * Closes the store and releases cryptographic resources.
     */
    override fun close() {
        releaseResources()
    }

    /**
     * Executes and clears all registered cleanup callbacks.
     */
    fun releaseResources() {
        // Iteration and clearing share one lock on the list, so callbacks added concurrently are
        // not lost mid-release, and each registered callback runs at most once.
        synchronized(resourceManager.callbacks) {
            resourceManager.callbacks.forEach { it.invoke() }
            resourceManager.callbacks.clear()
        }
    }

    /**
     * Loads the store's AES key, making it on first use. In the Android keystore the key is kept
     * in the preferences, encrypted with an RSA key pair held under the package name; in the
     * app's own key store file it is kept as an entry under the package name.
     */
    private class Callback(private val store: EncryptedPreferences) : Initializer<SecretKey> {
        override fun invoke(): SecretKey {
            val helper = store.keyStoreManager
            val keyStore = helper.keyStore
            if (keyStore.type != "AndroidKeyStore") {
                val protection = KeyStore.PasswordProtection(helper.password.toCharArray())
                (keyStore.getEntry(store.keyAlias, protection) as KeyStore.SecretKeyEntry?)?.let { return it.secretKey }
                val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
                keyStore.setEntry(store.keyAlias, KeyStore.SecretKeyEntry(key), protection)
                FileOutputStream(helper.keyStoreFile).use { keyStore.store(it, helper.password.toCharArray()) }
                return key
            }
            if (!keyStore.containsAlias(store.keyAlias)) {
                // A new key pair makes any key stored under an old one unreadable.
                store.prefs.edit().remove(KEY_ENCRYPTED).apply()
                KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore").apply {
                    initialize(
                        KeyGenParameterSpec.Builder(store.keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                            .build()
                    )
                }.generateKeyPair()
            }
            val encoder = store.encoder.value
            val stored = store.prefs.getString(KEY_ENCRYPTED, null)
            if (stored != null) {
                val privateKey = keyStore.getKey(store.keyAlias, null) as PrivateKey
                return SecretKeySpec(Base64.decode(encoder.decrypt(stored, privateKey), Base64.NO_WRAP), "AES")
            }
            val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
            val publicKey = keyStore.getCertificate(store.keyAlias).publicKey
            store.prefs.edit()
                .putString(KEY_ENCRYPTED, encoder.encrypt(Base64.encodeToString(key.encoded, Base64.NO_WRAP), publicKey))
                .apply()
            return key
        }
    }
}
