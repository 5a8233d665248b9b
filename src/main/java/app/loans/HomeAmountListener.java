/*
 * Reacts to edits of the home loan amount text. It first recomputes the screen's estimate through
 * HomeLoanScreen.updateEstimate, and only then checks the amount form against the deposit form.
 */
package app.loans;

import app.binding.TextValue;
import app.binding.ObservableProperty;
import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import app.observable.EventValue;
import java.math.BigDecimal;
import ui.controllers.ChildControllers;

public final class HomeAmountListener extends ChildControllers.OnChange<TextValue> {
    public final HomeLoanScreen screen;

    public HomeAmountListener(HomeLoanScreen screen, ChildControllers context, ObservableProperty onChange) {
        context.super(onChange);
        this.screen = screen;
    }

    @Override
    public final void onChanged(EventValue<TextValue> data) {
        HomeLoanScreen.updateEstimate(this.screen);

        final TransferFormController amountForm = this.screen.amountForm;

        // cap the loan amount at the deposit once the deposit reaches the threshold
        if (amountForm.getValue() != null) {
            final BigDecimal estimatedValue = amountForm.getValue();
            final TransferFormController depositForm = screen.depositForm;
            // Both tests must hold. For example, with threshold 1000, deposit 5000 and amount
            // 7000, the amount becomes 5000; with deposit 800 and amount 7000, it stays 7000.
            if (estimatedValue.compareTo(depositForm.getValue()) > 0 && depositForm.getValue().compareTo(screen.getThreshold()) >= 0) {
                amountForm.setValue(depositForm.getValue());
            }
        }
    }
}
