/*
 * One-shot subscription on the ControllerResult of an investment-type choice. The first non-null
 * result unbinds it. Only a successful result with a non-null value is posted into the
 * controller's investmentTypeData.
 */
package app.products;

import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.ws.model.more.apply.InvestmentTypeOption;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;
import app.observable.EventValue;

public final class InvestmentResultCallback extends ChildControllers.Subscription<ControllerResult<InvestmentTypeOption>> {
   public final OpenInvestmentController controller;

   public InvestmentResultCallback(OpenInvestmentController controller, ChildControllers owner, PersistentValue observable) {
      owner.super(observable);
      this.controller = controller;
   }

   @Override
	public final void onChanged(EventValue<ControllerResult<InvestmentTypeOption>> input) {
      if(null != input) {
         ControllerResult<InvestmentTypeOption> result = input.getValue();
         if(null != result) {
            // Unbinding comes before the success check, so a failed or empty result also ends the
            // subscription and any later results are ignored.
            this.unbind();
            ControllerResult<InvestmentTypeOption> result1 = input.getValue();
            if(result1.isSuccessful() && null != result1.value) {
               this.controller.investmentTypeData.postValue(result1.value);
            }
         }
      }
   }
}
