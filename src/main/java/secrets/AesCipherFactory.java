/*
 * Kotlin zero-argument function that returns a new CipherHelper for "AES/CBC/PKCS7Padding" on each
 * invoke; INSTANCE is a shared instance with no state.
 */
package secrets;

import app.security.CipherHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AesCipherFactory extends Lambda implements Function0 {

    public static final AesCipherFactory INSTANCE = new AesCipherFactory();

    public AesCipherFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new CipherHelper("AES/CBC/PKCS7Padding");
    }
}
