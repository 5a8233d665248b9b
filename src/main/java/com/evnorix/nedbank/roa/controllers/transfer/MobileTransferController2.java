package com.evnorix.nedbank.roa.controllers.transfer;

import app.model.AccountTransfer;
import analytics.AnalyticsEvents;
import app.controller.BaseController;
import app.config.SessionController;
import com.evnorix.nedbank.roa.controllers.TrackedScreen;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import forms.MobileTransferRequest;
import styles.StyledContext;
import ui.ViewContext;
import validation.ValidationException;

public final class MobileTransferController2 extends ConfirmController<MobileTransferRequest> implements TrackedScreen
{

    public final TransferVerification verificationTask;
    public final String verificationKey;

    public MobileTransferController2(SessionController owner,
                                    MobileTransferRequest request,
                                    Account account,
                                    String title,
                                    String toAccountNumber,
                                    AccountTransfer toAccount)
    {

        super(owner, request, account, toAccountNumber, toAccount);

        // The title parameter is kept as the verification key.
        verificationKey = title;

        children
           .add(verificationTask = new TransferVerification(this, getSession(), this.request));

        // A request that already has a verification id resumes that verification instead of
        // starting over.
        if (this.request.getVerificationId() != null)
            verificationTask.resume();
    }

    @Override
    public final ConfirmPresenter createPresenter(SessionController controller)
    {
        return new MobileTransferPresenter(controller, request);
    }

    @Override
    public final AnalyticsEvents.Screen getEventType()
    {
        return AnalyticsEvents.Screen.MOBILE_TRANSFER_CONFIRM;
    }

    @Override
    public final NavigationHeaderView createDialog(ViewContext controller)
    {

        StyledContext context = (BaseController) controller;

        return new MobileTransferConfirmView(this, (BaseController) context.child("mobile"));
    }

    @Override
    public final void submit()
    {

        try
        {

            // Verification is committed before sending, so a ValidationException shows its error
            // and no request is sent.
            verificationTask.commit();

            sendRequest();
        }
        catch (ValidationException e)
        {

            showError(e);
        }
    }

}
