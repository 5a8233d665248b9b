/*
 * Supplies one KeyStore per instance, created lazily on first access. On API 23 and up this is the
 * AndroidKeyStore provider. Otherwise it is a store of the platform default type, loaded from the
 * "keyStore" file in the app's files directory with the password, or left empty when that file
 * does not exist.
 */
package app.security

import android.content.Context
import android.os.Build

import java.io.File
import java.io.FileInputStream
import java.security.KeyStore
import java.security.KeyStoreException

class KeyStoreHelper(val context: Context) {
    val password: String = "Change Me ?!34#%"
    val keyStoreFile = File(context.filesDir, "keyStore")
    private val lazyKeyStore by lazy {
        val ks = KeyStore.getInstance(KeyStore.getDefaultType())
        if (!keyStoreFile.exists()) {
            ks.load(null)
        } else {
            val fis = FileInputStream(keyStoreFile)
            ks.load(fis, password.toCharArray())
        }
        ks
    }
    val lazyAKeyStore by lazy {
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    }

    /**
     * The Android keystore from API 23, or where it is missing, the key store file.
     */
    val keyStore: KeyStore by lazy {
        if (isApi23OrAbove) {
            try {
                lazyAKeyStore
            } catch (e: KeyStoreException) {
                // Only a KeyStoreException from the Android store falls back to the file store;
                // other exceptions propagate to the caller.
                lazyKeyStore
            }
        } else {
            lazyKeyStore
        }
    }

    companion object {
        val isApi23OrAbove = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    }
}
