/*
 * Handles the result of loading one beneficiary's details for a multiple payment request. On
 * success it either updates the payment item already linked to that beneficiary id, or creates,
 * configures and appends a new item. On failure it logs the error and turns the loading state off.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryScope;
import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentItem;
import com.evnorix.zendroid.views.TaskView;

import payment.request.MultiplePaymentRequest;
import responses.BeneficiaryDetailsResponse;
import tasks.TaskOwner;

public final class PaymentItemCallback extends TaskView.Callback {

    public final PaymentListHolder itemHolder;

    public final Beneficiary beneficiary;

    public PaymentItemCallback(final PaymentListHolder itemHolder, final TaskOwner source, final Beneficiary beneficiary) {
        this.itemHolder = itemHolder;
        this.beneficiary = beneficiary;

        itemHolder.super(source);
    }

    @Override
    public final void onSuccess(final Object response) {

        BeneficiaryDetails result = (BeneficiaryDetailsResponse) response;

        MultiplePaymentRequest data = this.itemHolder.owner.owner.request;

        // Looking items up by beneficiary id keeps one item per beneficiary, so loading the same
        // beneficiary twice replaces its details instead of adding a duplicate.
        MultiplePaymentItem paymentItem = data.getPayments().findByBeneficiaryId(result.getId());

        if (null == paymentItem) {
            paymentItem = new MultiplePaymentItem(data.getNewUniqueId(), result);
            // International beneficiaries get the BANK scope; all others get CLIENT.
            paymentItem.setBeneficiaryType(this.beneficiary.isInternational() ? BeneficiaryScope.BANK : BeneficiaryScope.CLIENT);
            // The new item's currency symbol starts as the request's current one.
            paymentItem.getCurrencySymbolValue().setValue(data.getCurrencySymbolValue().getValue());
            // The item is appended only after its scope and currency symbol are set.
            data.getPayments().add(paymentItem);

        } else {
            paymentItem.setBeneficiary(result);
        }
    }

    @Override
    public final void onError(final Exception exception) {

        this.itemHolder.owner.owner.getSession().getErrorHandler().logError(exception);
        this.itemHolder.owner.owner.setLoading(Boolean.FALSE);
    }
}
