/*
 * Maps the account property to a validity flag for AccountFormController's account binding.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ObservableProperty;
import app.observable.MappedValue;

public final class AccountValidationRule extends MappedValue {
    public final AccountFormController owner;

    public AccountValidationRule(AccountFormController owner, ObservableProperty observableProperty) {
        super(observableProperty);
        this.owner = owner;
    }

    @Override
    public final Object map(Object account) {
        // Ignores the mapped argument and reads the binding's current value instead: valid when
        // the binding is outside the required group or an account is set.
        return !this.owner.required.members.contains(this.owner.accountBinding) || this.owner.accountBinding.value.getValue() != null;
    }
}
