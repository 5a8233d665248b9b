/*
 * Derives the currency symbol of an observed account property. A null account maps to a null
 * symbol rather than throwing.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import app.observable.MappedValue;
import app.binding.ObservableProperty;

public final class CurrencySymbolMapper2 extends MappedValue<String, Account> {
    public final TransferFieldsController owner;

    public CurrencySymbolMapper2(TransferFieldsController transferFieldsController, ObservableProperty<Account> observableProperty) {
        super(observableProperty);
        this.owner = transferFieldsController;
    }

    @Override
    public String map(Account account) {
        return account != null ? account.getCurrencySymbol() : null;
    }
}
