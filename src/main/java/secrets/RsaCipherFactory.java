/*
 * Kotlin zero-argument function that returns a new CipherHelper for "RSA/ECB/PKCS1Padding" on each
 * invoke; INSTANCE is a shared instance with no state.
 */
package secrets;

import app.security.CipherHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RsaCipherFactory extends Lambda implements Function0 {

    public static final RsaCipherFactory INSTANCE = new RsaCipherFactory();

    public RsaCipherFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new CipherHelper("RSA/ECB/PKCS1Padding");
    }
}
