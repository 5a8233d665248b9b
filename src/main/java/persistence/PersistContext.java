/*
 * Bundles what the data store and save listener share: the Android context, the Gson
 * configuration, the cipher and the model class. The cipher derives a fixed key by hashing a
 * device id and stores ciphertext as Base64 text so it fits in a string store.
 */
package persistence;

import app.base.CopyableModel;
import app.base.DataModel;
import android.util.Base64;
import app.util.Logger;
import app.util.AnnotationUtils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.common.base.Charsets;
import com.evnorix.nedbanklib.util.NedbankJson;

import json.exclusion.JsonConfigBase;

import java.security.MessageDigest;

public final class PersistContext<DATA extends CopyableModel<DATA>> implements DataModel<DATA> {
    public final Context context;
    public final JsonConfigBase json;
    /**
     * Declared as the interface, although the constructor accepts only the SHA-256 implementation.
     */
    public final StringCipher cipher;
    public final Class<DATA> dataClass;
    public final Logger log = Logger.forClass(PersistContext.class);

    public PersistContext(final Context context, NedbankJson json, Class<DATA> dataClass, Sha256Cipher cipher) {
        this.context = context;
        this.json = json;
        this.dataClass = dataClass;
        this.cipher = cipher;
    }

    /**
     * Encrypts and decrypts persisted strings.
     */
    public interface StringCipher {

        @NonNull
        String encrypt(@NonNull String plain);

        @NonNull
        String decrypt(@NonNull String encrypted);
    }

    /**
     * Cipher keyed with the SHA-256 digest of a device id.
     */
    public static final class Sha256Cipher implements StringCipher {
        public final byte[] key;

        /**
         * The key depends only on the device id, so the same device always derives the same key
         * and can read back its own data.
         */
        public Sha256Cipher(@NonNull final String deviceId) {
            final byte[] salt = "".getBytes(Charsets.UTF_8);
            final byte[] seed = deviceId.getBytes(Charsets.UTF_8);
            try {
                byte[] digest;
                try {
                    final MessageDigest md = MessageDigest.getInstance("SHA256");
                    md.update(seed);
                    // digest(salt) feeds the salt after the seed before finishing, so the hash
                    // covers the device id bytes followed by the salt bytes.
                    digest = md.digest(salt);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // Keeps the key at no more than 32 bytes by keeping only the leading bytes of a
                // longer digest.
                if (digest.length > 32) {
                    final byte[] clip = new byte[32];
                    System.arraycopy(digest, 0, clip, 0, 32);
                    digest = clip;
                }
                key = digest;
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        @NonNull
        public final String encrypt(@NonNull String plain) {
            // Encrypts the UTF-8 bytes of the text and encodes the result as Base64 so it can be
            // stored as a string; decrypt reverses these steps.
            return Base64.encodeToString(AnnotationUtils.encryptBytes(key, plain.getBytes(Charsets.UTF_8)), 2);
        }

        @Override
        @NonNull
        public final String decrypt(@NonNull String encrypted) {
            return new String(AnnotationUtils.decryptBytes(key, Base64.decode(encrypted, 32)), Charsets.UTF_8);
        }
    }
}
