/*
 * Confirmation step for a mobile payment request, built on ConfirmController. The constructor sets
 * up a TransferVerification over the session and the request, and resumes it when the request
 * already carries a verification id. submit commits that verification before sending, so a failed
 * verification stops the send and shows the error instead. The presenter and the confirm view it
 * creates reuse this controller's request and a "mobile" child of the view factory.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.model.AccountTransfer;
import app.analytics.AnalyticsTracker;
import app.config.SessionViewFactory;
import app.config.SessionController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import navigation.ServiceTask;
import payment.request.MobilePaymentRequest;
import validation.ValidationException;

public final class MobileTransferController2 extends ConfirmController<MobilePaymentRequest>
{

    public final TransferVerification verificationTask;
    /**
     * Set from the constructor's title argument.
     */
    public final String verificationKey;

    public MobileTransferController2(SessionController owner,
                                    MobilePaymentRequest request,
                                    Account account,
                                    String title,
                                    String toAccountNumber,
                                    AccountTransfer toAccount)
    {

        super(owner, request, account, toAccountNumber, toAccount);

        verificationKey = title;

        // Reads this.request, which the superclass constructor sets, so this line must come after
        // super.
        verificationTask = new TransferVerification(this, getSession(), this.request);

        if (this.request.getVerificationId() != null)
            verificationTask.resume();
    }

    @Override
    public final ServiceTask createPresenter(SessionController controller)
    {
        return new MobileTransferController(controller, request);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType()
    {
        return AnalyticsTracker.Screen.MOBILE_TRANSFER_CONFIRM;
    }

    @Override
    public final NavigationHeaderView createDialog(SessionViewFactory context)
    {

        return new MobileTransferConfirmView(this, (SessionViewFactory) context.child("mobile"));
    }

    @Override
    public final void submit()
    {

        try
        {

            verificationTask.commit();

            sendRequest();
        }
        catch (ValidationException e)
        {

            showError(e);
        }
    }

}
