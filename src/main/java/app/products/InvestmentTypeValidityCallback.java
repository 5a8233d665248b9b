/*
 * Subscription on investmentTypeData that reruns isFormValid on every change and stores the result
 * in formValidity. A non-null type is one of the four conditions, so choosing a type can turn the
 * form valid.
 */
package app.products;

import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.ws.model.more.apply.InvestmentTypeOption;
import ui.controllers.ChildControllers;
import app.observable.EventValue;

public final class InvestmentTypeValidityCallback extends ChildControllers.Subscription<InvestmentTypeOption> {
   public final OpenInvestmentController controller;

   public InvestmentTypeValidityCallback(OpenInvestmentController controller, ChildControllers owner, PersistentValue investmentType) {
      owner.super(investmentType);
      this.controller = controller;
   }

   @Override
	public final void onChanged(EventValue<InvestmentTypeOption> input) {
      this.controller.formValidity.setValue(Boolean.valueOf(OpenInvestmentController.isFormValid(this.controller)));
   }
}
