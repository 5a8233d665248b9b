/*
 * Subscription on the date form's validity flag. Any change reruns
 * OpenInvestmentController.isFormValid over all four conditions and writes that result to
 * formValidity, so the incoming flag is not copied on its own.
 */
package app.products;

import app.observable.BooleanValue;
import ui.controllers.ChildControllers;
import app.observable.EventValue;

public final class DateValidityCallback extends ChildControllers.Subscription<Boolean> {
   public final OpenInvestmentController controller;

   public DateValidityCallback(OpenInvestmentController controller, ChildControllers owner, BooleanValue validationRule) {
      owner.super(validationRule);
      this.controller = controller;
   }

   @Override
	public final void onChanged(EventValue<Boolean> input) {
      this.controller.formValidity.setValue(Boolean.valueOf(OpenInvestmentController.isFormValid(this.controller)));
   }
}
