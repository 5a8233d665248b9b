/*
 * Value subscription on an account validation rule that ignores the emitted value. On each change
 * it sets the owner's validation state from TransferValidationController.computeValidity, so
 * validity follows the rule.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.EventValue;
import com.evnorix.nedbank.roa.controllers.form.AccountValidation;
import ui.controllers.ChildControllers;

public final class VerificationStateCallback extends ChildControllers.ValueSubscription<Boolean> {
    public final TransferValidationController owner;

    public VerificationStateCallback(TransferValidationController owner, ChildControllers controllers, AccountValidation.AccountValidationRule state) {
        controllers.super(state);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Boolean> value) {
        owner.validationState.setValue(TransferValidationController.computeValidity(owner));
    }
}
