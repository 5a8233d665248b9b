/*
 * Shows exactly one of the owner's two buttons from an observed flag: the primary button when the
 * flag is true, and the secondary button otherwise.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import com.evnorix.zendroid.views.LifecycleBinding;

import binding.Bindable;
import binding.Property;
import app.observable.BooleanValue;

public final class ToggleVisibilityObserver extends Bindable.PropertyObserver<Boolean> {
    public final AmountPaymentController.TransferOwner owner;

    public ToggleVisibilityObserver(AmountPaymentController.TransferOwner owner, LifecycleBinding listener, BooleanValue behaviour) {
        listener.super(behaviour);
        this.owner = owner;
    }

    @Override
    public void onChanged(Property<Boolean> buttonShown) {
        owner.primaryButton.setVisibility(Boolean.TRUE.equals(buttonShown.getValue()) ? View.VISIBLE : View.GONE);
        // Null counts as false, so a missing value shows the secondary button; the property itself
        // must not be null, or both calls would fail.
        owner.secondaryButton.setVisibility(!Boolean.TRUE.equals(buttonShown.getValue()) ? View.VISIBLE : View.GONE);
    }
}
