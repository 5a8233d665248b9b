/*
 * Rebuilds the owner's pay text whenever the watched value changes, joining the localized pay
 * word, a space and the form's sum formatted with the form's currency symbol.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.zendroid.views.LifecycleBinding;

import java.math.BigDecimal;

import binding.Bindable;
import binding.Property;
import core.ViewContext;
import forms.PaySumForm;
import localization.LocalizedStrings;
import values.WatchedValue;

public final class AmountTextObserver extends Bindable.PropertyObserver<String> {
    public final AmountPaymentController.TransferOwner owner;

    public AmountTextObserver(AmountPaymentController.TransferOwner owner, LifecycleBinding listener, WatchedValue behaviour) {
        listener.super(behaviour);
        this.owner = owner;
    }

    @Override
    public void onChanged(Property<String> ignore) {
        // A null sum is formatted as zero, so before any amount is entered the text reads as pay
        // followed by a zero amount in the form's currency.
        owner.payText.setValue(((LocalizedStrings) ((ViewContext) owner.viewContext).strings).getString("pay") +
                " " +
                ((LocalizedStrings) ((ViewContext) owner.viewContext).strings).getAmountFormatter()
                        .format((String) ((PaySumForm) owner.parentController.form)
                                .getCurrencySymbolValue().getValue(),
                                ((PaySumForm) owner.parentController.form).getSumValue().getValue()
                                == null ? BigDecimal.ZERO : (BigDecimal) ((PaySumForm) owner.parentController.form).getSumValue().getValue()));
    }
}
