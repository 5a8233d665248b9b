/*
 * Maps each Account value of the observed property to that account's currency symbol, passing null
 * through as null.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import app.observable.MappedValue;
import app.binding.ObservableProperty;

public final class CurrencySymbolMapper extends MappedValue {
    public final BeneficiaryController owner;

    public CurrencySymbolMapper(BeneficiaryController controller, ObservableProperty event) {
        super(event);
        owner = controller;
    }

    @Override
    public final Object map(Object o) {
        // The cast throws ClassCastException if the property holds anything other than an Account.
        Account account = (Account) o;
        return null != account ? account.getCurrencySymbol() : null;
    }
}
