/*
 * Maps each account from the delegate source to its currency symbol, for use by the internal
 * transfer form controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import binding.DerivedProperty;
import observables.ObservableSource;

public final class AccountCurrencyTransformer extends DerivedProperty {
    public final InternalTransferFormController controller;

    public AccountCurrencyTransformer(InternalTransferFormController controller, ObservableSource delegate) {
        super(delegate);
        this.controller = controller;
    }

    @Override
    public Object transform(Object target) {
        // The cast fails only on a value that is not an account; null passes through and gives
        // null below.
        Account account = ((Account) target);
        return account != null ? account.getCurrencySymbol() : null;
    }
}
