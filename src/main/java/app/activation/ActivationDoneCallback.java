/*
 * Reacts to a finished activation request by sending the owning step controller back through its
 * handleBack once the result holder reports success.
 */
package app.activation;

import app.cache.ResultHolder;
import app.requests.ActivationResult;
import ui.controllers.ChildControllers;

public final class ActivationDoneCallback extends ChildControllers.LoadObserver<ActivationResult> {
   public final ActivationStepController controller;

   public ActivationDoneCallback(
      ActivationStepController controller, ChildControllers children, ResultHolder<ActivationResult> result
   ) {
      // The qualified superclass call binds this observer to the given ChildControllers instance
      // and its result holder.
      children.super(result);
      this.controller = controller;
   }

   @Override
   public final void onSuccess(ActivationResult result) {
      this.controller.handleBack();
   }
}
