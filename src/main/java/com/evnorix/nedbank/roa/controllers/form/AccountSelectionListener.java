/*
 * Picks a default account when the account list changes and none is chosen yet. The list is
 * filtered by the owning AccountFormController, then the preferred account is looked up by id,
 * falling back to the first filtered entry.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.ObservableValue;

public final class AccountSelectionListener extends ChildControllers.ValueSubscription<AccountList> {
    public final AccountFormController owner;

    public AccountSelectionListener(AccountFormController owner, ChildControllers childControllers, EventValue source) {
        childControllers.super(source);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<AccountList> eventValue) {
        ObservableValue observableValue;
        Account itemById;
        Account firstOrNull;
        // Never overrides an account that is already set; a null event or a null list also leaves
        // the account untouched.
        if (eventValue == null || eventValue.getValue() == null || this.owner.accountBinding.value.getValue() != null) {
            return;
        }
        ObservableValue observableValue2 = this.owner.accountBinding.value;
        AccountList listAccounts = this.owner.filterAccounts(eventValue.getValue());
        // A null or empty filtered list sets the account to null.
        if (listAccounts == null || listAccounts.isEmpty()) {
            observableValue = observableValue2;
            firstOrNull = null;
        } else if (this.owner.preferredAccount != null) {
            // If the preferred id is not in the filtered list, for example because filtering
            // removed it, the first remaining account is used instead.
            itemById = listAccounts.findById(this.owner.preferredAccount.getId());
            if (itemById == null) {
                itemById = listAccounts.getFirstOrNull();
            }
            observableValue = observableValue2;
            firstOrNull = itemById;
        } else {
            observableValue = observableValue2;
            firstOrNull = listAccounts.getFirstOrNull();
        }
        observableValue.setValue(firstOrNull);
    }
}
