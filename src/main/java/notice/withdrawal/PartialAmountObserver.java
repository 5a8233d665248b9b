/*
 * Switches the amount field between full and partial withdrawals. Choosing FULL keeps the typed
 * amount in the controller's savedAmount and fills the field with the account's available balance.
 * Choosing PARTIAL puts the kept amount back and clears savedAmount. In every case it then
 * recomputes submitEnabled through isFormValid.
 */
package notice.withdrawal;

import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import app.binding.ObservableProperty;
import app.observable.EventValue;
import payment.model.WithdrawalTyped;
import ui.controllers.ChildControllers;

public final class PartialAmountObserver extends ChildControllers.Subscription<WithdrawalTyped.WithdrawalOption> {
    public final Account account;
    public final WithdrawalFormController outer;

    public PartialAmountObserver(WithdrawalFormController withdrawalFormController, ChildControllers childControllers, ObservableProperty observableProperty, Account account2) {
        this.outer = withdrawalFormController;
        this.account = account2;
        childControllers.super(observableProperty);
    }

    @Override
    public final void onChanged(EventValue<WithdrawalTyped.WithdrawalOption> eventValue) {
        WithdrawalTyped.WithdrawalOption withdrawalOption = eventValue.getValue();
        WithdrawalFormController withdrawalFormController = this.outer;
        // A full withdrawal keeps the typed amount aside and fills in the balance; partial brings it back
        if (withdrawalOption == WithdrawalTyped.WithdrawalOption.PARTIAL && !(withdrawalFormController.savedAmount == null)) {
            TransferFormController transferFormController = withdrawalFormController.amountForm;
            transferFormController.setAmount(withdrawalFormController.savedAmount);
            // Clearing savedAmount lets the next FULL choice keep whatever is typed then. Example:
            // with 500 typed, FULL shows a balance of 1200 and keeps 500; PARTIAL then shows 500
            // again.
            withdrawalFormController.savedAmount = null;
        } else if (withdrawalOption == WithdrawalTyped.WithdrawalOption.FULL && withdrawalFormController.savedAmount == null) {
            TransferFormController transferFormController = withdrawalFormController.amountForm;
            withdrawalFormController.savedAmount = transferFormController.getValue();
            transferFormController.setAmount(this.account.getAvailableBalance());
        }
        withdrawalFormController.submitEnabled.setValue(WithdrawalFormController.isFormValid(withdrawalFormController));
    }
}
