/*
 * Completion handler for the open-investment request, linked to its owner by owner.super(holder).
 * On success it ignores the EmptyResponse body and opens a new OpenInvestmentSuccessController
 * built from the controller's session context. SwitchCallback reaches the controller through this
 * object's controller field.
 */
package app.products;

import ui.controllers.ChildControllers;
import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;

public final class OpenInvestmentCallback extends ChildControllers.LoadObserver {
   public final OpenInvestmentController controller;

   public OpenInvestmentCallback(OpenInvestmentController controller, ChildControllers owner, ResultHolder holder) {
      owner.super(holder);
      this.controller = controller;
   }

   @Override
	public final void onSuccess(Object result) {
      EmptyResponse response = (EmptyResponse)result;
      OpenInvestmentController controller = this.controller;
      new OpenInvestmentSuccessController(controller.getContext()).open();
   }
}
