/*
 * Subscription on the source-account validation rule. Each change recomputes the whole
 * open-investment validity through isFormValid and stores it in formValidity. The incoming value
 * is ignored, so the amount, date and type conditions are checked again each time.
 */
package app.products;

import com.evnorix.nedbank.roa.controllers.form.AccountValidationRule;
import ui.controllers.ChildControllers;
import app.observable.EventValue;

public final class AccountValidityCallback extends ChildControllers.Subscription<Boolean> {
   public final OpenInvestmentController controller;

   public AccountValidityCallback(OpenInvestmentController controller, ChildControllers owner, AccountValidationRule validationRule) {
      owner.super(validationRule);
      this.controller = controller;
   }

   @Override
	public final void onChanged(EventValue<Boolean> input) {
      this.controller.formValidity.setValue(Boolean.valueOf(OpenInvestmentController.isFormValid(this.controller)));
   }
}
