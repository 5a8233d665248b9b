package compat;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

/**
 * Android Keystore key specifications.
 */
public final class KeySpecs {

    private KeySpecs() {
    }

    /**
     * A builder for a key under the alias that encrypts and decrypts.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static KeyGenParameterSpec.Builder builderFor(String alias) {
        // Grants only encryption and decryption; the key cannot be used to sign.
        // KeyGenParameterSpec needs API 23.
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }
}
