/*
 * Transfer form for tax payments. It passes the session and the request to the base form and keeps
 * the summary controller as its host.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import payment.request.ValidatableRequest;
import app.config.SessionController;

public final class TaxPaymentForm extends TransferFormController
{
    public final TransferSummaryController summary;

    /**
     * @param summary    The host.
     * @param controller The session controller.
     * @param request    The payment request.
     */
    public TaxPaymentForm(final TransferSummaryController summary, final SessionController controller, final ValidatableRequest request)
    {
        super(controller, request);
        this.summary = summary;
    }

    /**
     * The form name is a fixed key, the same for every instance.
     */
    @Override
    public final String getFormName()
    {
        return "tax_payment.transfer";
    }
}
