/*
 * Rebuilds the transfer screen's pay label whenever the observed amount changes. It joins the
 * localized "pay" string, a space, and the request's sum formatted with the request's currency
 * symbol, then sets the result on payLabel.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.zendroid.views.LifecycleBinding;
import app.config.SessionViewFactory;
import java.math.BigDecimal;
import app.observable.EventValue;
import app.observable.Observables;
import payment.request.MultiplePaymentRequest;
import app.resources2.LocalizationManager;
import app.observable.ObservableValue;
import app.observable.PersistentValue;

public final class PayAmountUpdater extends Observables.ValueCallback<BigDecimal> {
    public final TransferScreen.TransferScreenState screen;

    public PayAmountUpdater(TransferScreen.TransferScreenState screen, LifecycleBinding lifecycle, PersistentValue value) {
        this.screen = screen;
        lifecycle.super(value);
    }

    @Override
    public final void onChanged(EventValue<BigDecimal> event) {
        TransferScreen.TransferScreenState transferScreenState = this.screen;
        ObservableValue payLabel = transferScreenState.payLabel;
        // The host request is assumed to be a MultiplePaymentRequest. The new value carried by the
        // event is not used; the sum is read from the request instead.
        MultiplePaymentRequest request = (MultiplePaymentRequest) transferScreenState.host.request;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(((LocalizationManager) ((SessionViewFactory) transferScreenState.context).resources).getString("pay"));
        stringBuilder.append(" ");
        // A null sum is formatted as zero rather than failing. For example, pay text "Pay", symbol
        // "R" and sum 150 give "Pay " followed by whatever formatCurrencyAmount produces for R and
        // 150.
        stringBuilder.append(((LocalizationManager) ((SessionViewFactory) transferScreenState.context).resources).getFormatter().formatCurrencyAmount((String) request.getCurrencySymbolValue().getValue(), request.getSumValue().getValue() == null ? BigDecimal.ZERO : (BigDecimal) request.getSumValue().getValue()));
        payLabel.setValue(stringBuilder.toString());
    }
}
