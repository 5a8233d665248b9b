/*
 * Maps an Account-valued source to that account's currency symbol, so a bound display follows the
 * selected account's currency.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import app.observable.MappedValue;
import app.observable.ValueSource;

public final class CurrencySymbolMapper extends MappedValue {
    public final AmountController owner;

    public CurrencySymbolMapper(AmountController owner, ValueSource source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public final Object map(Object o) {
        Account account = (Account) o;
        // A null account gives a null symbol instead of throwing.
        return account != null ? account.getCurrencySymbol() : null;
    }
}
