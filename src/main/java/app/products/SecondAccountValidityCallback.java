/*
 * Subscription that OpenInvestmentController attaches to the amount form's validity flag. Each
 * change reruns isFormValid over all four conditions and stores the result in formValidity.
 */
package app.products;

import app.observable.BooleanValue;
import ui.controllers.ChildControllers;
import app.observable.EventValue;

public final class SecondAccountValidityCallback extends ChildControllers.Subscription<Boolean> {
   public final OpenInvestmentController controller;

   public SecondAccountValidityCallback(OpenInvestmentController controller, ChildControllers owner, BooleanValue validationRule) {
      owner.super(validationRule);
      this.controller = controller;
   }

   @Override
	public final void onChanged(EventValue<Boolean> input) {
      this.controller.formValidity.setValue(Boolean.valueOf(OpenInvestmentController.isFormValid(this.controller)));
   }
}
