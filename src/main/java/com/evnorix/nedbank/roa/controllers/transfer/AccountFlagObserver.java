/*
 * Recomputes the owning account-selection controller's canContinue flag each time the observed
 * boolean property changes; the observer registers itself in the given observer scope when it is
 * constructed.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import core.ObserverScope;
import app.observable.ObservableValue;
import property.BooleanProperty;

public final class AccountFlagObserver extends ObserverScope.Observer<Boolean> {
    public final AccountSelectionController owner;

    public AccountFlagObserver(AccountSelectionController owner, ObserverScope scope, BooleanProperty property) {
        this.owner = owner;
        scope.super(property);
    }

    @Override
    public final void onValueChanged(ObservableValue<Boolean> value) {
        AccountSelectionController owner = this.owner;
        // The new value is not read here; the flag is rebuilt from the owner's whole state by
        // computeCanContinue.
        owner.canContinue.setValue(AccountSelectionController.computeCanContinue(owner));
    }
}
