/*
 * Acts only when the threshold flag turns FALSE and an amount is set. The deposit cap is applied
 * first, then the amount is raised to the screen's minimum.
 */
package app.loans;

import com.evnorix.nedbank.roa.controllers.form.BooleanMapper;
import app.observable.EventValue;
import java.math.BigDecimal;
import ui.controllers.ChildControllers;

public final class VehicleClampAmountListener extends ChildControllers.OnChange<Boolean> {

    public final VehicleLoanScreen screen;

    public VehicleClampAmountListener(VehicleLoanScreen screen, ChildControllers controllers, BooleanMapper threshold) {
        controllers.super(threshold);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<Boolean> event) {
        // cap the loan amount at the deposit, then raise it to the minimum amount
        if (Boolean.FALSE.equals(event.getValue()) && this.screen.amountForm.getValue() != null) {
            if (this.screen.amountForm.getValue().compareTo(this.screen.depositForm.getValue()) > 0 &&
                    this.screen.depositForm.getValue().compareTo(this.screen.getThreshold()) >= 0) {
                this.screen.amountForm.setValue(this.screen.depositForm.getValue());
            }
            // The amount is re-read so the minimum sees the capped value, and the minimum wins.
            // Deposit 5000 at or above the threshold, minimum 8000 and amount 20000 end at 8000.
            if (this.screen.amountForm.getValue().compareTo(this.screen.minAmount.getValue()) < 0) {
                this.screen.amountForm.setValue(this.screen.minAmount.getValue());
            }
        }
    }
}
