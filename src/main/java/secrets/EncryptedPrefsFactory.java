/*
 * Kotlin zero-argument function that opens the preferences file named by config, using config's
 * key alias, as an encrypted store.
 */
package secrets;

import android.content.Context;

import java.io.IOException;
import java.security.GeneralSecurityException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EncryptedPrefsFactory extends Lambda implements Function0 {

    public final Context context;

    public final PrefsConfig config;

    public EncryptedPrefsFactory(final Context context, final PrefsConfig config) {
        super(0);
        this.context = context;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        try {
            // An IOException or GeneralSecurityException here falls back to createFallback with
            // the same file name and alias, so invoke does not throw either of these from the
            // encrypted path.
            return PrefsConfig.Factory.createEncrypted(context, config.fileName, config.keyAlias);
        } catch (IOException | GeneralSecurityException e) {
            return PrefsConfig.Factory.createFallback(context, config.fileName, config.keyAlias);
        }
    }
}
