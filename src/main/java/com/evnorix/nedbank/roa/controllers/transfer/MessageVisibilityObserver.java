/*
 * Ties the form's immediate payment flag and a message label to one observed flag, so the label
 * shows exactly when the flag is true.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import com.evnorix.zendroid.views.LabelWidget;
import com.evnorix.zendroid.views.LifecycleBinding;

import binding.Bindable;
import binding.Property;

public final class MessageVisibilityObserver extends Bindable.PropertyObserver<Boolean> {
    public final BeneficiaryPaymentFormController controller;
    public final LabelWidget view;

    public MessageVisibilityObserver(BeneficiaryPaymentFormController controller, LifecycleBinding listener, Property ignore, LabelWidget view) {
        listener.super("messageTvVisibility", ignore);
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onChanged(Property<Boolean> buttonShown) {
        // Null counts as false here, so the form always receives true or false.
        controller.form.setImmediatePayment(Boolean.TRUE.equals(buttonShown.getValue()));
        int visibility = Boolean.TRUE.equals(buttonShown.getValue()) ? View.VISIBLE : View.GONE;
        view.setVisibility(visibility);
    }
}
