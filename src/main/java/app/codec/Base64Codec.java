/*
 * Wraps the platform Base64 encoder and decoder so that failures surface as a CodedException with
 * code 1005, and passes the flags through unchanged.
 */
package app.codec;

import android.util.Base64;

import app.error.CodedException;

public final class Base64Codec {
    public static byte[] decode(int flags, String data) throws CodedException {
        // A null input decodes to an empty array instead of failing, unlike encode.
        if (data == null) return new byte[0];
        try {
            return Base64.decode(data, flags);
        } catch (Exception e) {
            throw new CodedException(1005L, "base64 decode error");
        }
    }

    public static String encode(int flags, byte[] data) throws CodedException {
        if (data == null) {
            throw new CodedException(1005L, "base64 encodeToString error: data is null");
        }
        try {
            return Base64.encodeToString(data, flags);
        } catch (Exception e) {
            throw new CodedException(1005L, "base64 encodeToString error");
        }
    }
}
