/*
 * Kotlin zero-argument function that builds a new KeyStoreHelper from the given
 * EncryptedPreferences' context on every invoke, so each call yields a fresh helper.
 */
package secrets;

import app.security.KeyStoreHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CryptoFactory extends Lambda implements Function0 {

    public final EncryptedPreferences provider;

    public CryptoFactory(final EncryptedPreferences provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return new KeyStoreHelper(provider.context);
    }
}
