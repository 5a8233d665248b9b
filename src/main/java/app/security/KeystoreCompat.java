/*
 * Static helpers that set whether a new biometric enrollment invalidates a keystore key, and that
 * compare a LocaleList with an object.
 */
package app.security;

import android.os.LocaleList;
import android.security.keystore.KeyGenParameterSpec;

public final class KeystoreCompat {

    public static void setBiometricInvalidation(KeyGenParameterSpec.Builder builder, boolean invalidate) {
        builder.setInvalidatedByBiometricEnrollment(invalidate);
    }

    public static boolean sameLocales(Object o1, LocaleList o2) {
        // This calls equals on o2, so a null o2 throws, while a null o1 just gives false.
        return o2.equals(o1);
    }
}
