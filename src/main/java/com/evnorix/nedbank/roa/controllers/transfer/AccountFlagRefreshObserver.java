/*
 * Keeps the owner's canContinue flag current by rebuilding it whenever the watched boolean
 * property fires; registration with the observer scope happens in the constructor.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import core.ObserverScope;
import app.observable.ObservableValue;
import property.BooleanProperty;

public final class AccountFlagRefreshObserver extends ObserverScope.Observer<Boolean> {
    public final AccountSelectionController owner;

    public AccountFlagRefreshObserver(AccountSelectionController owner, ObserverScope scope, BooleanProperty property) {
        this.owner = owner;
        scope.super(property);
    }

    @Override
    public final void onValueChanged(ObservableValue<Boolean> value) {
        AccountSelectionController owner = this.owner;
        // Only the fact that the property changed matters; computeCanContinue derives the result
        // from the owner itself.
        owner.canContinue.setValue(AccountSelectionController.computeCanContinue(owner));
    }
}
