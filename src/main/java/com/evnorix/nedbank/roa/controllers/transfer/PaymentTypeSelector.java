package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.ToolbarHost;
import com.evnorix.nedbank.roa.ws.model.transfer.TaxType;
import java.util.ArrayList;
import app.config.SessionController;

/**
 * Toolbar selector for the tax payment type; the key names its localized texts.
 */
public final class PaymentTypeSelector extends ToolbarHost<TaxType>
{
    public final TransferSummaryController summary;

    /**
     * @param summary    The host.
     * @param controller The session controller.
     * @param request    The payment types to choose from.
     */
    public PaymentTypeSelector(final TransferSummaryController summary, final SessionController controller, final ArrayList<TaxType> request)
    {
        super(controller, request);
        this.summary = summary;
    }

    @Override
    public final String getKey()
    {
        // Resource key for the selector's title texts.
        return "select_payment_type";
    }
}
