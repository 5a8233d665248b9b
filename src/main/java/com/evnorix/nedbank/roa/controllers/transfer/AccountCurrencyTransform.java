/*
 * Maps each account the delegate source yields to that account's currency symbol, for use by the
 * recurring payment controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import binding.DerivedProperty;
import observables.ObservableSource;

public final class AccountCurrencyTransform extends DerivedProperty {
    public final RecurringPaymentController controller;

    public AccountCurrencyTransform(RecurringPaymentController controller, ObservableSource delegate) {
        super(delegate);
        this.controller = controller;
    }

    @Override
    public Object transform(Object target) {
        Account account = ((Account) target);
        // A null account gives null instead of a failed call.
        return account != null ? account.getCurrencySymbol() : null;
    }
}
