/*
 * Completion handler for the insurance request, linked to its owner by owner.super(holder). When
 * the request succeeds it builds a fresh InsureSuccessController from the InsuranceController's
 * session context.
 */
package app.products;

import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import ui.controllers.ChildControllers;

/**
 * Load observer for the insure request; on success it opens the insure success screen.
 */
public final class InsureCallback extends ChildControllers.LoadObserver {
   public final InsuranceController controller;

   public InsureCallback(InsuranceController controller, ChildControllers owner, ResultHolder holder) {
      owner.super(holder);
      this.controller = controller;
   }

   @Override
	public final void onSuccess(Object result) {
      // The response body carries nothing this code uses. The cast only checks that the result is
      // an EmptyResponse and throws ClassCastException otherwise.
      EmptyResponse response = (EmptyResponse)result;
      InsureSuccessController successController =
         new InsureSuccessController(this.controller.getContext());
      // The success controller is passed as its own navigation target, with 0.
      successController.navigate(successController, 0);
   }
}
