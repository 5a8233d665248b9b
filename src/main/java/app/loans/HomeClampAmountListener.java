/*
 * Acts only when the threshold flag turns FALSE and an amount is set; TRUE or null events change
 * nothing. In that case the deposit cap is applied first, then the minimum.
 */
package app.loans;

import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import com.evnorix.nedbank.roa.controllers.form.BooleanMapper;
import app.observable.EventValue;
import java.math.BigDecimal;
import ui.controllers.ChildControllers;

public final class HomeClampAmountListener extends ChildControllers.OnChange<Boolean> {

    public final HomeLoanScreen screen;

    public HomeClampAmountListener(HomeLoanScreen screen, ChildControllers controllers, BooleanMapper threshold) {
        controllers.super(threshold);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<Boolean> event) {
        // cap the loan amount at the deposit, then raise it to the minimum amount
        if (Boolean.FALSE.equals(event.getValue()) && this.screen.amountForm.getValue() != null) {
            final BigDecimal estimatedValue = this.screen.amountForm.getValue();
            final TransferFormController depositForm = this.screen.depositForm;
            if (estimatedValue.compareTo(depositForm.getValue()) > 0 && depositForm.getValue().compareTo(screen.getThreshold()) >= 0) {
                this.screen.amountForm.setValue(depositForm.getValue());
            }

            // The amount is re-read after the cap so the minimum check sees the capped value, and
            // the minimum wins. Deposit 2000 at or above the threshold, minimum 3000 and amount
            // 9000 end at 3000.
            final BigDecimal currentValue = this.screen.amountForm.getValue();
            if ((currentValue.compareTo(this.screen.minAmount.getValue()) < 0)) {
                this.screen.amountForm.setValue(this.screen.minAmount.getValue());
            }
        }

    }
}
