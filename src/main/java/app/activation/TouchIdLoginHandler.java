/*
 * Counts fingerprint login results for the touch ID controller. Each new result is handled once,
 * using lastResult to remember the last event version seen, and only while touch ID is enabled. A
 * success removes the login action binding and unbinds. A failure increases failureCount; the
 * second failure shows an alert, and the third removes the login action, disables touch ID and
 * sets listening to true.
 */
package app.activation;

import app.observable.EventValue;
import app.observable.BooleanValue;
import app.values.IntegerValue;
import ui.controllers.AlertController;
import ui.controllers.ChildControllers;

public final class TouchIdLoginHandler extends ChildControllers.Subscription<Boolean> {
   public final TouchIdController controller;
   public final IntegerValue lastResult;
   public final AlertController loginAction;
   public final IntegerValue failureCount;

   public TouchIdLoginHandler(
      TouchIdController controller,
      ChildControllers children,
      BooleanValue value,
      IntegerValue lastResult,
      AlertController loginAction,
      IntegerValue failureCount
   ) {
      children.super(value);
      this.controller = controller;
      this.lastResult = lastResult;
      this.loginAction = loginAction;
      this.failureCount = failureCount;
   }

   @Override
   public final void onChanged(EventValue<Boolean> event) {
      // A repeated delivery of the same version is skipped, and nothing is counted while touch ID
      // is disabled.
      if (this.lastResult.getValue() != event.getVersion() && this.controller.enabled.getValue()) {
         boolean succeeded = Boolean.TRUE.equals(event.getValue());
         if (succeeded) {
            this.controller.binder.removeBinding(this.loginAction);
            this.unbind();
         } else {
            // Example: a failure at count 1 makes it 2 and shows the alert; the next failure makes
            // it 3 and disables touch ID.
            this.failureCount.setValue(this.failureCount.getValue() + 1);
         }

         // The second failed attempt shows an error, the third turns touch ID off.
         if (!succeeded && this.failureCount.getValue() == 2) {
            AlertController alert = AlertController.createWithType(this.controller.getContext(), "general.ok");
            alert.setTitleAndButtons("touchid.login_error_title_android");
            alert.setDetailAndActions("touchid.login_error_message_android");
            this.controller.show(alert);
         }

         if (this.failureCount.getValue() == 3) {
            this.controller.binder.removeBinding(this.loginAction);
            this.controller.enabled.setValue(false);
            this.controller.listening.setValue(true);
            this.unbind();
         }
      }

      // Recorded even when the event was skipped, so a later event carrying the same version is
      // skipped too.
      this.lastResult.setValue(event.getVersion());
   }
}
