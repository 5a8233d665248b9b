/*
 * Keeps the owner's action group and placeholder group opposite each other: a true flag shows the
 * actions and hides the placeholder, and a false flag does the reverse.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import com.evnorix.zendroid.views.LifecycleBinding;

import binding.Bindable;
import binding.Property;
import app.observable.BooleanValue;

public final class ActionVisibilityObserver extends Bindable.PropertyObserver<Boolean> {
    public final AmountPaymentController.TransferOwner owner;

    public ActionVisibilityObserver(AmountPaymentController.TransferOwner owner, LifecycleBinding listener, BooleanValue behaviour) {
        listener.super(behaviour);
        this.owner = owner;
    }

    @Override
    public void onChanged(Property<Boolean> actionShown) {
        // A missing property or a null value leaves both groups as they were, since unboxing null
        // would throw.
        if (actionShown != null && actionShown.getValue() != null) {
            owner.actionGroup.setVisibility(actionShown.getValue() ? View.VISIBLE : View.GONE);
            owner.placeholderGroup.setVisibility(
                    actionShown.getValue() ? View.GONE : View.VISIBLE);
        }
    }
}
