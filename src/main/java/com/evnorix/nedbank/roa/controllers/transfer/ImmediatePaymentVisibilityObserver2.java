/*
 * Shows or hides the immediate payment toggle from an observed flag and keeps the form's immediate
 * payment choice in line with it: when the toggle is visible an unset choice defaults to false,
 * and when it is hidden the choice is cleared to null.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import com.evnorix.zendroid.views.ToggleWidget;
import com.evnorix.zendroid.views.LifecycleBinding;

import binding.Bindable;
import binding.Property;
import app.observable.BooleanValue;

public final class ImmediatePaymentVisibilityObserver2 extends Bindable.PropertyObserver<Boolean> {
    public final BeneficiaryPaymentFormController controller;
    public final ToggleWidget view;
    public final BooleanValue immediatePayment;

    public ImmediatePaymentVisibilityObserver2(BeneficiaryPaymentFormController controller, LifecycleBinding listener, Property ignore, ToggleWidget view, BooleanValue immediatePayment) {
        listener.super("immediatePaymentVisibility", ignore);
        this.controller = controller;
        this.view = view;
        this.immediatePayment = immediatePayment;
    }

    @Override
    public void onChanged(Property<Boolean> ignore) {
        // Only a true value counts as shown; null and false both hide the toggle.
        if (ignore != null && Boolean.TRUE.equals(ignore.getValue())) {
            view.setVisibility(View.VISIBLE);
            // An existing choice is kept when the toggle reappears; only an unset choice is seeded
            // with false, through the bound value.
            if (controller.form.getImmediatePayment() == null) {
                immediatePayment.setValue(false);
            }
        } else {
            view.setVisibility(View.GONE);
            controller.form.setImmediatePayment(null);
        }
    }
}
