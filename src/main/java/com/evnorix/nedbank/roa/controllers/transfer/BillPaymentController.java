/*
 * Holds a bill payment awaiting confirmation and creates the screens around it. The superclass
 * gets the payment, the debit account with its currency symbol, and the form model. The prepaid
 * product, provider, bill beneficiary and immediate flag are kept here for BillConfirmDetails to
 * display. createView builds that screen under the "bills.pay" scope, and createSuccessController
 * passes the same payment and form model to BillPaymentSuccessController.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

public final class BillPaymentController extends ConfirmController<payments.BillPayment> implements com.evnorix.nedbank.roa.controllers.AnalyticsScreen {
    public BillPaymentController(appcore.AppController parentController, payments.BillPayment transferModel,
                                 com.evnorix.nedbank.roa.ws.model.banking.account.Account debitAccount,
                                 com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product prepaidProduct,
                                 com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider prepaidProvider,
                                 com.evnorix.nedbank.roa.ws.model.transfer.bill.BillBeneficiary bill,
                                 boolean immediatePayment, formmodel.FormModel form) {
        // debitAccount must not be null, because getCurrencySymbol is called on it while the
        // arguments for super are built.
        super(parentController, transferModel, debitAccount, debitAccount.getCurrencySymbol(), form);
        this.prepaidProduct = prepaidProduct;
        this.prepaidProvider = prepaidProvider;
        this.bill = bill;
        this.immediatePayment = immediatePayment;
    }

    @Override
    public final SuccessController createSuccessController(appcore.AppController parentController) {
        return new BillPaymentSuccessController(parentController, transfer, formModel);
    }

    @Override
    public final com.evnorix.zendroid.views.ScreenView createView(viewcontext.ViewContext staticRoot) {
        return new BillConfirmDetails(this, (appcore.AppContext) ((appcore.AppContext) staticRoot).scope("bills.pay"));
    }

    @Override
    public final support.ScreenTracker.Screen getAnalyticsScreen() {
        // This is the same screen that BillConfirmDetails reports to the tracker when it is
        // constructed.
        return support.ScreenTracker.Screen.BILLS_CONFIRM;
    }

    public final com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product prepaidProduct;
    public final com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider prepaidProvider;
    public final com.evnorix.nedbank.roa.ws.model.transfer.bill.BillBeneficiary bill;
    public final boolean immediatePayment;
}
