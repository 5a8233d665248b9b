/*
 * Turns fingerprint authentication callbacks into one observable boolean: a success sets it to
 * true, while errors, help prompts and failed matches each set it to false.
 */
package com.evnorix.nedbanklib.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import app.context.ServiceContext;
import app.observable.BooleanValue;

import java.util.Objects;

@TargetApi(Build.VERSION_CODES.M)
public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
  public final BooleanValue result;
  public final Context context;
  /**
   * Public and mutable; the only write here clears it to null after a successful match.
   */
  public CancellationSignal cancellationSignal;

  public FingerprintAuthCallback(ServiceContext ctx, BooleanValue callback) {
    this.context = ctx.context;
    this.result = callback;
  }

  @Override
  public void onAuthenticationError(int errMsgId, CharSequence errString) {
    Objects.toString(errString);
    this.result.setValue(Boolean.FALSE);
  }

  @Override
  public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
    // Help prompts also report false, so a false value does not always mean the sensor has stopped
    // listening.
    Objects.toString(helpString);
    this.result.setValue(Boolean.FALSE);
  }

  @Override
  public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
    this.result.setValue(Boolean.TRUE);
    this.cancellationSignal = null;
  }

  @Override
  public void onAuthenticationFailed() {
    this.result.setValue(Boolean.FALSE);
  }
}
