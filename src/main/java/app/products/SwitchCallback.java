/*
 * Navigation result handler that casts the returned Serializable to Boolean. It passes that value
 * to setEnabled on the controller reached through the wrapped OpenInvestmentCallback.
 */
package app.products;

import navigation.ResultCallback;

import java.io.Serializable;

public final class SwitchCallback extends ResultCallback {
   public final OpenInvestmentCallback callback;

   public SwitchCallback(OpenInvestmentCallback observer) {
      this.callback = observer;
   }

   @Override
   public final void onResult(Serializable result) {
      OpenInvestmentController observer = this.callback.controller;
      Boolean successful = (Boolean)result;
      observer.setEnabled(successful);
   }
}
