/*
 * Handles the validation result for a multiple-payment request. When no validate response is
 * flagged as a duplicate, the host continues with the payment. Otherwise every item's consent is
 * reset, consent is set on the items matching duplicate responses, and their beneficiary names are
 * listed in a dialog. The host then shows that dialog together with the response.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePaymentItem;
import payment.request.MultiplePaymentRequest;
import java.util.ArrayList;
import java.util.List;
import payment.request.PaymentResponse;
import payment.request.ValidateResponse;
import ui.controllers.AlertController;
import ui.controllers.ChildControllers;

public final class DuplicityCheckObserver extends ChildControllers.LoadObserver<PaymentResponse>
{
    public final BeneficiarySelectionController controller;

    /**
     * @param controller The host.
     * @param host       The parent controller to detach subscriptions on unbind.
     * @param target     The result holder.
     */
    public DuplicityCheckObserver(final BeneficiarySelectionController controller,
                                  final ChildControllers host,
                                  final ResultHolder<PaymentResponse> target)
    {
        host.super(target);
        this.controller = controller;
    }

    /**
     * @return whether any of the responses is marked as a duplicate
     */
    private static boolean hasDuplicity(final List<ValidateResponse> responses)
    {
        if (responses != null)
        {
            for (final ValidateResponse response : responses)
            {
                if (Boolean.TRUE.equals(response.getDuplicate()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onSuccess(final PaymentResponse data)
    {
        if ((data.getValidateResponses() == null) || !hasDuplicity(data.getValidateResponses()))
        {
            controller.continueWithPayment(data);
        }
        else
        {
            final List<ValidateResponse> payments = data.getValidateResponses();
            final StringBuilder description = new StringBuilder(
                controller.getContext().localization
                    .getText("multiple_payment.form.duplicity_description"));
            description.append("\n");

            boolean hasDups = false;
            List<Integer> validationIds = new ArrayList<>();
            final MultiplePaymentRequest request = controller.request;
            // Consent is cleared on all items first, so only the items flagged in this response
            // end up with consent TRUE, whatever earlier checks set.
            for (MultiplePaymentItem item : request.getPayments())
            {
                item.setConsentGiven(Boolean.FALSE);
            }
            for (final ValidateResponse payment : payments)
            {
                if (Boolean.TRUE.equals(payment.getDuplicate()))
                {
                    // Responses are matched to items by unique id. A duplicate whose id matches no
                    // item is skipped and adds no name.
                    MultiplePaymentItem multiplePaymentItem = request.getPayments().findByUniqueId(payment.getUniqueId());
                    if (multiplePaymentItem != null)
                    {
                        multiplePaymentItem.setConsentGiven(Boolean.TRUE);
                        // hasDups puts a comma before every name except the first. Example:
                        // duplicates for beneficiaries A and B give the detail text of the
                        // localized description, a newline, then "A, B".
                        if (hasDups)
                        {
                            description.append(", ");
                        }
                        description.append(multiplePaymentItem.getBeneficiary().getName());
                        validationIds.add(payment.getUniqueId());
                        hasDups = true;
                    }
                }
            }
            // The dialog is built from localization keys, and the collected names are set as its
            // detail. showDialog also receives the whole response data.
            final AlertController dialog = AlertController.createWithTitleAndMessage(controller.getContext(),
                                                                                    "multiple_payment.form.duplicity_continue",
                                                                                    "multiple_payment.form.duplicity_edit");
            dialog.setTitleAndButtons("multiple_payment.form.duplicity_title");
            dialog.setDetail(description.toString());
            controller.showDialog(dialog, data);
        }
    }
}
