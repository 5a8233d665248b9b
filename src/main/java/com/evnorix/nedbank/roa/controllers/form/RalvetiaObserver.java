/*
 * Waits for a Result carrying a CellularAccount and applies it to the BaseFormController. On
 * success, the account's mobile number and the prefix looked up by its prefix country code fill
 * the phone fields, and the account becomes selectedAccount. A failed result, or one without an
 * account, clears the fields instead.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.ws.model.CountryPrefix;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.CellularAccount;
import app.observable.PersistentValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;
import ui.Result;

public final class RalvetiaObserver extends ChildControllers.Subscription<Result<CellularAccount>> {

    public final BaseFormController outer;

    public RalvetiaObserver(BaseFormController outer, ChildControllers parentController, PersistentValue observable) {
        parentController.super(observable);
        this.outer = outer;
    }

    @Override
    public final void onChanged(EventValue<Result<CellularAccount>> value) {
        if (value == null) {
            return;
        }
        if (value.getValue() != null) {
            // Unbinding before handling the result means only the first non-null result is
            // processed; later values are ignored.
            unbind();
            if (!value.getValue().isSuccess()) {
                outer.clearFields();
                return;
            }
            CellularAccount account = value.getValue().value;
            if (account == null) {
                outer.clearFields();
                return;
            }
            // The prefix is resolved through CountryPrefix.getPrefixByCode from the account's
            // prefix country code. The phone fields are applied before the account is stored.
            outer.applyPhoneNumber(account.getMobileNumber(), CountryPrefix.getPrefixByCode(account.getPrefixCountryCode()), true);
            outer.selectedAccount.setValue(account);
        }
    }
}
