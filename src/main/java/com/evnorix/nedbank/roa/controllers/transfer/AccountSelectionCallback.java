/*
 * Watches an account property for the recurring-transfer controller so its account field does not
 * keep a selection that matches the changed account.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import app.observable.EventValue;
import app.binding.ObservableProperty;
import ui.controllers.ChildControllers;

public final class AccountSelectionCallback extends ChildControllers.ValueSubscription<Account> {
    public final RecurringTransferController owner;

    public AccountSelectionCallback(RecurringTransferController recurringTransferController, ChildControllers childControllers, ObservableProperty<Account> observableProperty) {
        childControllers.super(observableProperty);
        this.owner = recurringTransferController;
    }

    @Override
    public void onChanged(EventValue<Account> event) {
        // Acts only when the event's account has the same id as the account now selected, so
        // changes to other accounts are ignored. The selection then falls back to whatever
        // getFirstOrNull returns for the field's account list.
        if (event != null && event.getValue() != null && this.owner.accountField.getSelectedAccount() != null && ((Account) event.getValue()).getId().equals(this.owner.accountField.getSelectedAccount().getId())) {
            this.owner.accountField.selectionField.value.setValue(this.owner.accountField.getAccounts().getFirstOrNull());
        }
    }
}
