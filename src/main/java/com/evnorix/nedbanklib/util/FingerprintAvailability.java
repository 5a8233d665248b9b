package com.evnorix.nedbanklib.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.context.ServiceContext;

/**
 * Provides methods for verifying device compatibility with Fingerprint Scanner hardware
 */
public final class FingerprintAvailability {

  /**
   * This method first checks if the app is running on Marshmallow or above, then proceeds to
   * check if the device has Fingerprint scanning capabilities, enrolled fingerprints and a
   * secure keyguard.
   *
   * @return boolean
   * always return false if running on pre-Marshmallow
   */
  public static boolean isFingerprintAvailable(final ServiceContext ctx) {
    int sdkInt = Build.VERSION.SDK_INT;
    boolean available = false;

    // Hardware is checked first, and that check already returns false on API levels below M or
    // without permission.
    if ((sdkInt >= Build.VERSION_CODES.M) && hasFingerprintHardware(ctx)) {
      KeyguardManager keyguardManager = (KeyguardManager) ctx.context.getSystemService(Context.KEYGUARD_SERVICE);
      FingerprintManager fingerprintManager = (FingerprintManager) ctx.context.getSystemService(Context.FINGERPRINT_SERVICE);
      // Without USE_FINGERPRINT permission the result is always false.
      int permissionCheck = ContextCompat.checkSelfPermission(ctx.context, Manifest.permission.USE_FINGERPRINT);

      if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
        boolean hasEnrolledFingerprints = false;

        try {
          hasEnrolledFingerprints = (fingerprintManager != null)
              && (sdkInt >= Build.VERSION_CODES.M)
              && fingerprintManager.hasEnrolledFingerprints();
        } catch (NullPointerException ignore) {}

        if (hasEnrolledFingerprints) {
          boolean keyguardManagerSecure = false;

          try {
            keyguardManagerSecure = keyguardManager != null && keyguardManager.isKeyguardSecure();
          } catch (NullPointerException ignore) {}

          // All of these must hold: hardware present, enrolled fingerprints, and a secure
          // keyguard.
          available = keyguardManagerSecure;
        }
      }
    }

    return available;
  }

  /**
   * @return boolean
   * always return false if running on pre-Marshmallow
   */
  @TargetApi (Build.VERSION_CODES.M)
  public static boolean hasFingerprintHardware(ServiceContext ctx) {
    // This method also asks for the permission itself, so it can be called on its own.
    int sdkInt = Build.VERSION.SDK_INT;
    boolean fpHardwareDetected = false;

    if (sdkInt >= Build.VERSION_CODES.M) {
      FingerprintManager fingerprintManager = (FingerprintManager) ctx.context.getSystemService(Context.FINGERPRINT_SERVICE);
      int permissionCheck = ContextCompat.checkSelfPermission(ctx.context, Manifest.permission.USE_FINGERPRINT);

      if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
        try {
          fpHardwareDetected = (fingerprintManager != null)
              && ((sdkInt >= Build.VERSION_CODES.M) && fingerprintManager.isHardwareDetected());
        } catch (NullPointerException ignore) {}
      }
    }

    return fpHardwareDetected;
  }

}
