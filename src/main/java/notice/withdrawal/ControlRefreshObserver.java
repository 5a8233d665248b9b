/*
 * Recomputes whether the withdrawal form can be submitted each time the subscribed account
 * validation rule emits a boolean. It stores WithdrawalFormController.isFormValid in
 * submitEnabled; the emitted value only acts as a trigger.
 */
package notice.withdrawal;

import com.evnorix.nedbank.roa.controllers.form.AccountValidationRule;

import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class ControlRefreshObserver extends ChildControllers.Subscription<Boolean> {
    public final WithdrawalFormController outer;

    public ControlRefreshObserver(WithdrawalFormController withdrawalFormController, ChildControllers childControllers, AccountValidationRule accountValidationRule) {
        this.outer = withdrawalFormController;
        childControllers.super(accountValidationRule);
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
        WithdrawalFormController withdrawalFormController = this.outer;
        withdrawalFormController.submitEnabled.setValue(WithdrawalFormController.isFormValid(withdrawalFormController));
    }
}
