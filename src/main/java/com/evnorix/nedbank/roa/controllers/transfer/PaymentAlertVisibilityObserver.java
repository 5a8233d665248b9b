/*
 * Binds a boolean property to a container's visibility through a lifecycle binding, showing the
 * container unless the flag is true.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ContainerView;

import observable.Binder;
import app.observable.ObservableValue;
import property.BooleanProperty;

public final class PaymentAlertVisibilityObserver extends Binder.Observer<Boolean> {
    public final ContainerView container;

    public PaymentAlertVisibilityObserver(LifecycleBinding bindingView, BooleanProperty property, ContainerView container) {
        this.container = container;
        // The container is assigned first, so it is already set if registration delivers a value
        // at once.
        bindingView.super(property);
    }

    @Override
    public final void onValueChanged(ObservableValue<Boolean> value) {
        // The container is hidden only when the flag is true; null or false shows it.
        if (value.getValue() == null || !value.getValue().booleanValue()) {
            this.container.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden container takes no layout space.
            this.container.setVisibility(View.GONE);
        }
    }
}
