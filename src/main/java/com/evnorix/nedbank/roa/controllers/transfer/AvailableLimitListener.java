/*
 * Recomputes a warning text whenever the observed amount changes, by comparing the owner's three
 * limits with the matching totals of the multiple payment request. Only the first limit found
 * exceeded is reported, checked in the fixed order inNedbankLimit, outsideNedbankLimit,
 * bankDefinedLimit. The warning is cleared when none is exceeded. The result is written into the
 * owner's shared limitWarning value, where other code can observe it.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import java.math.BigDecimal;

import binding.ObserverGroup;
import app.observable.EventValue;
import payment.request.MultiplePaymentRequest;
import app.observable.ObservableValue;

public final class AvailableLimitListener extends ObserverGroup.Observer<BigDecimal> {

    public final ReferenceNumberHolder owner;

    public final MultiplePaymentRequest request;

    public AvailableLimitListener(ReferenceNumberHolder owner, ObserverGroup cc, ObservableValue subject, MultiplePaymentRequest request) {
        this.owner = owner;
        this.request = request;

        cc.super(subject);
    }

    @Override
    public final void onChanged(EventValue<BigDecimal> value) {

        // The changed value itself is not read; each branch reads its limit fresh. A limit counts
        // as exceeded only when it is set, is not the Double.MAX_VALUE marker, and is strictly
        // below its total. A limit of 500 with a total of 750 warns, but a total of exactly 500
        // does not.
        if (null != owner.inNedbankLimit.getValue() &&
            ((BigDecimal) owner.inNedbankLimit.getValue()).compareTo(BigDecimal.valueOf(Double.MAX_VALUE)) != 0 &&
            ((BigDecimal) owner.inNedbankLimit.getValue()).compareTo(request.getPayments().getInNedbankTotal()) < 0) {

            // The message shows the limit, not the total, formatted with the request's current
            // currency symbol and placed after one space, e.g. the localized text followed by the
            // formatted 500.
            owner.limitWarning.setValue((owner.getSession()).resources.getText("multiple_payment.form.in_nedbank.available_limit_exceeded") + ' ' +
                (owner.getSession()).resources.getFormatter().formatCurrencyAmount(
                    (String) request.getCurrencySymbolValue().getValue(),
                    (BigDecimal) owner.inNedbankLimit.getValue()
                )
            );

        } else if (null != owner.outsideNedbankLimit.getValue() &&
            ((BigDecimal) owner.outsideNedbankLimit.getValue()).compareTo(BigDecimal.valueOf(Double.MAX_VALUE)) != 0 &&
            ((BigDecimal) owner.outsideNedbankLimit.getValue()).compareTo(request.getPayments().getOutsideNedbankTotal()) < 0) {

            owner.limitWarning.setValue((owner.getSession()).resources.getText("multiple_payment.form.outside_nedbank.available_limit_exceeded") + ' ' +
                (owner.getSession()).resources.getFormatter().formatCurrencyAmount(
                    (String) request.getCurrencySymbolValue().getValue(),
                    (BigDecimal) owner.outsideNedbankLimit.getValue()
                )
            );

        } else if (null != owner.bankDefinedLimit.getValue() &&
            ((BigDecimal) owner.bankDefinedLimit.getValue()).compareTo(BigDecimal.valueOf(Double.MAX_VALUE)) != 0 &&
            ((BigDecimal) owner.bankDefinedLimit.getValue()).compareTo(request.getPayments().getBankDefinedTotal()) < 0) {

            owner.limitWarning.setValue((owner.getSession()).resources.getText("multiple_payment.form.bank_defined.available_limit_exceeded") + ' ' +
                (owner.getSession()).resources.getFormatter().formatCurrencyAmount(
                    (String) request.getCurrencySymbolValue().getValue(),
                    (BigDecimal) owner.bankDefinedLimit.getValue()
                )
            );

        } else {

            // A warning disappears as soon as the totals fall back within every limit.
            owner.limitWarning.setValue(null);
        }
    }
}
