/*
 * When the watched boolean becomes true and touch ID is enabled, loads the stored PIN from the
 * session vault and logs in with it.
 */
package app.activation;

import app.config.SessionController;
import app.observable.EventValue;
import app.model.SecureBuffer;
import app.observable.BooleanValue;
import ui.controllers.ChildControllers;

public final class TouchIdPromptHandler extends ChildControllers.Subscription<Boolean> {
   public final TouchIdController controller;

   public TouchIdPromptHandler(TouchIdController controller, ChildControllers children, BooleanValue value) {
      children.super(value);
      this.controller = controller;
   }

   @Override
   public final void onChanged(EventValue<Boolean> event) {
      if (Boolean.TRUE.equals(event.getValue()) && this.controller.enabled.getValue()) {
         TouchIdController controller = this.controller;
         String storedPin = controller.getContext().sessionState.loadPin();
         SecureBuffer pin = new SecureBuffer(storedPin);
         // Overwrites the buffer's text with the label "TouchID" after the buffer is built from
         // the stored PIN.
         pin.text = "TouchID";
         controller.loginWith(pin);
      }
   }
}
