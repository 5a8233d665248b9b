/*
 * Keeps the withdrawal form's submit state in step with a boolean value. Whenever the subscribed
 * BooleanValue changes, it re-runs WithdrawalFormController.isFormValid and stores the result in
 * submitEnabled, whatever the new boolean is.
 */
package notice.withdrawal;

import app.observable.EventValue;
import app.observable.BooleanValue;
import ui.controllers.ChildControllers;

public final class AmountRefreshObserver extends ChildControllers.Subscription<Boolean> {
    public final WithdrawalFormController outer;

    public AmountRefreshObserver(WithdrawalFormController withdrawalFormController, ChildControllers childControllers, BooleanValue booleanValue) {
        this.outer = withdrawalFormController;
        childControllers.super(booleanValue);
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        WithdrawalFormController withdrawalFormController = this.outer;
        withdrawalFormController.submitEnabled.setValue(WithdrawalFormController.isFormValid(withdrawalFormController));
    }
}
