/*
 * One-shot listener that seeds the owner's account binding with the first loaded account once
 * account loading produces a result.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import ui.controllers.ChildControllers;
import app.cache.LoadResult;
import app.observable.EventValue;
import app.observable.PersistentValue;

public final class AccountsListener extends ChildControllers.Subscription<LoadResult<AccountList>> {
    public final AccountFormController owner;

    public AccountsListener(AccountFormController owner, ChildControllers childControllers, PersistentValue persistentValue) {
        childControllers.super(persistentValue);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<LoadResult<AccountList>> eventValue) {
        if (eventValue == null || eventValue.getValue() == null) {
            return;
        }
        // Unsubscribes on the first non-null result, even one that is not loaded, so later results
        // are never applied.
        unbind();
        if (eventValue.getValue().isLoaded()) {
            // Unlike the selection listener, this overwrites any account already set.
            this.owner.accountBinding.value.setValue(eventValue.getValue().data.getFirstOrNull());
        }
    }
}
