/*
 * Thin static wrappers that each make a single platform call: a camera permission check, a
 * notification action builder, a fingerprint crypto object, a keystore key spec builder and a
 * strict-mode resource-mismatch check. None of them holds state.
 */
package app.activation;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.hardware.fingerprint.FingerprintManager;
import android.os.StrictMode;
import android.security.keystore.KeyGenParameterSpec;

import io.card.payment.CardIOActivity;

import javax.crypto.Cipher;

public final class AndroidApis {

    public static int checkCameraPermission(CardIOActivity activity) {
        // Returns the platform permission result code, not a boolean.
        return activity.checkSelfPermission(Manifest.permission.CAMERA);
    }

    public static Notification.Action.Builder buildAction(Icon icon, CharSequence text, PendingIntent endSessionIntent) {
        return new Notification.Action.Builder(icon, text, endSessionIntent);
    }

    public static FingerprintManager.CryptoObject createCryptoObject(Cipher cipher) {
        return new FingerprintManager.CryptoObject(cipher);
    }

    public static KeyGenParameterSpec.Builder newRootKeySpecBuilder() {
        // Each call returns a new builder for the fixed alias "ucs_alias_rootKey"; callers add the
        // remaining parameters and build it.
        return new KeyGenParameterSpec.Builder("ucs_alias_rootKey", 15);
    }

    public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder policyBuilder) {
        // Changes the given builder in place; callers still build and apply the policy.
        policyBuilder.detectResourceMismatches();
    }

}
