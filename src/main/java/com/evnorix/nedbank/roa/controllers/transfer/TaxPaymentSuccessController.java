/*
 * Shows the success page after a tax payment, with an extra button that starts another payment and
 * a back action that calls the session handler's navigateBack. The page is built from the
 * "tax_payment" child factory and records the success screen in analytics when constructed. The
 * stored transfer supplies the primary account for the next payment.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.analytics.AnalyticsTracker;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;
import app.model.AccountTransfer;
import app.config.SessionController;
import app.config.SessionViewFactory;

/**
 * Controller for the tax payment success page.
 */
public final class TaxPaymentSuccessController extends TransferMenuController implements ProductSource {
    public final AccountTransfer transfer;

    public TaxPaymentSuccessController(SessionController controller, AccountTransfer transfer) {
        super(controller);
        this.transfer = transfer;
    }

    @Override
    public final Selectable<SessionViewFactory> createPage(SessionViewFactory viewFactory) {
        return new TaxPaymentSuccessPage(this, viewFactory.getChild("tax_payment"));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.PAYMENT_TAX_SUCCESS;
    }

    /** Opens the tax payment again, from the same account. */
    public final void payAnother() {
        // A null transfer gives the new summary controller a null account instead of failing.
        final TransferSummaryController again = new TransferSummaryController(getSession(), transfer == null ? null : transfer.primaryAccount);
        again.navigate(again, 3);
    }

    @Override
    public final void goBack() {
        getSession().getHandler().navigateBack();
    }

    public final class TaxPaymentSuccessPage extends SuccessController.SuccessPage {
        public final TaxPaymentSuccessController owner;
        public TaxPaymentSuccessPage(TaxPaymentSuccessController controller, SessionViewFactory viewFactory) {
            // The qualified superclass call makes the given controller the enclosing instance of
            // the inherited success page.
            controller.super(viewFactory);
            owner = controller;
            controller.getSession().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.PAYMENT_TAX_SUCCESS, controller.screenName);
        }

        @Override
        public final void addOkButton() {
            // The pay-another button is added before the standard OK button, so it comes first.
            addButton("button_pay_another", view -> payAnother());
            super.addOkButton();
        }

        @Override
        public final String getMessageKey() {
            return "description";
        }
    }
}
