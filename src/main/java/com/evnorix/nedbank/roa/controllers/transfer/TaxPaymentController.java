/*
 * Drives the confirmation of a tax payment request for one account. It passes the account's
 * currency symbol to PaymentConfirmController and keeps the tax reference data the confirm page
 * uses to describe codes. Its page is a TaxPaymentConfirmController built from the "tax_payments"
 * child factory, and on success it hands the transfer to a TaxPaymentSuccessController.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.analytics.AnalyticsTracker;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.transfer.TaxReferenceData;
import com.evnorix.zendroid.views.Selectable;
import app.context.ActivityContext;
import app.model.AccountTransfer;
import payment.request.TaxPaymentRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;

public final class TaxPaymentController extends PaymentConfirmController<TaxPaymentRequest> implements ProductSource {
    public final TaxReferenceData reference;

    public TaxPaymentController(SessionController controller, TaxPaymentRequest data, Account account, AccountTransfer definition, TaxReferenceData data1) {
        // The account must not be null, because its currency symbol is read while calling the
        // superclass constructor.
        super(controller, data, account, account.getCurrencySymbol(), definition);
        reference = data1;
    }

    @Override
    public final TransferMenuController createSuccessController(SessionController session) {
        return new TaxPaymentSuccessController(session, transfer);
    }

    @Override
    public final Selectable createPage(ActivityContext context) {
        SessionViewFactory viewFactory = (SessionViewFactory) context;
        return new TaxPaymentConfirmController(this, viewFactory.getChild("tax_payments"));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.PAYMENT_TAX_CONFIRM;
    }
}
