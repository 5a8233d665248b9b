/*
 * Waits for the watched integer to become 1, then unbinds the login handler and itself and sets
 * the controller's listening flag to true.
 */
package app.activation;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class TouchIdEnableHandler extends ChildControllers.Subscription<Integer> {
   public final TouchIdController controller;
   public final ChildControllers.Subscription touchIdHandler;

   public TouchIdEnableHandler(
      TouchIdController controller,
      ChildControllers children,
      PersistentValue value,
      TouchIdLoginHandler touchIdHandler
   ) {
      children.super(value);
      this.controller = controller;
      this.touchIdHandler = touchIdHandler;
   }

   @Override
   public final void onChanged(EventValue<Integer> event) {
      // Null events, null values and any value other than 1 are ignored, and both subscriptions
      // stay bound.
      if (event != null && event.getValue() != null && event.getValue().intValue() == 1) {
         this.touchIdHandler.unbind();
         this.unbind();
         this.controller.listening.setValue(true);
      }
   }
}
