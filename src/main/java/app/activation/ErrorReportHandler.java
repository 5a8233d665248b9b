/*
 * Watches a persistent serializable value and passes it to the error controller's onError only
 * when it holds an ActivationException; any other value, including null, is ignored.
 */
package app.activation;

import app.errors.ActivationException;
import app.observable.EventValue;
import app.observable.PersistentValue;
import java.io.Serializable;
import ui.controllers.ChildControllers;

public final class ErrorReportHandler extends ChildControllers.Subscription<Serializable> {
   public final ErrorController controller;

   public ErrorReportHandler(
      ErrorController controller, ChildControllers children, PersistentValue<Serializable> value
   ) {
      children.super(value);
      this.controller = controller;
   }

   @Override
   public final void onChanged(EventValue<Serializable> event) {
      // instanceof is false for null, so the cast never runs on an empty value.
      if (event.getValue() instanceof ActivationException) {
         this.controller.onError((ActivationException)event.getValue());
      }
   }
}
