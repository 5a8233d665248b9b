/*
 * Date form for the open-investment flow. It hands the session controller and the shared
 * investment request to the date-form base and names itself "date". OpenInvestmentController sets
 * its label, initial date and maximum date.
 */
package app.products;

import app.config.SessionController;
import com.evnorix.nedbank.roa.controllers.form.DateFormController;
import ws.requests.InvestmentRequest;
import payment.model.DatedAmount;

public final class DateForm extends DateFormController<DatedAmount> {
   public final OpenInvestmentController controller;

   public DateForm(
           OpenInvestmentController controller,
           SessionController sessionController,
           InvestmentRequest transactionRequest) {
      super(sessionController, transactionRequest);
      this.controller = controller;
   }

   @Override
   public final String getFormName() {
      return "date";
   }
}
