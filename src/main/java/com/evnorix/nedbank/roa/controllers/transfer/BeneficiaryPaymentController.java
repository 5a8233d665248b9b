/*
 * Confirms a payment to a beneficiary. The constructor adds a payment committer over the form
 * model to the controller's children and resumes verification when the form already carries a
 * verification id. Submitting commits through that committer and moves on only when commit raises
 * no validation error. The result screen is a payment confirmation controller that shares the form
 * model, payment service and result handler. The analytics screen depends on whether the form has
 * an account number.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.TrackedController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.transfer.Beneficiary;
import com.evnorix.zendroid.views.ZenAbstractView;

import app.analytics.AnalyticsTracker;
import app.controller.BaseController;
import core.ViewContext;
import forms.BeneficiaryPaymentForm;
import process.ProcessListener;
import services.PaymentService;
import ui.UiContext;
import validation.ValidationException;
import validators.PaymentValidator;

public final class BeneficiaryPaymentController extends BaseTransferController<BeneficiaryPaymentForm> implements TrackedController {
    public final Beneficiary beneficiary;
    public final PaymentService paymentService;
    public final PaymentCommitter confirmForm;
    public final PaymentValidator paymentValidator;

    public BeneficiaryPaymentController(BaseController context, BeneficiaryPaymentForm form, Account account,
                                        String currencySymbol, Beneficiary beneficiary,
                                        PaymentService paymentService, PaymentValidator paymentValidator, ProcessListener pm) {
        super(context, form, account, currencySymbol, pm);
        this.beneficiary = beneficiary;
        this.paymentService = paymentService;
        this.paymentValidator = paymentValidator;

        confirmForm = new PaymentCommitter(this, getContext(), formModel);
        children.addChild(confirmForm);
        // A non-null verification id makes the committer resume verification at once; a null id
        // leaves the committer idle until submit.
        if (form.getVerificationId() != null) {
            confirmForm.resumeVerification();
        }
    }

    @Override
    public void submit() {
        try {
            // proceed runs only if commit returns normally; a validation error is logged and
            // proceed is skipped.
            confirmForm.commit();
            proceed();
        } catch (ValidationException error) {
            logError(error);
        }
    }

    @Override
    public TransferMenuController createResultScreen(BaseController context) {
        return new PaymentConfirmationController(context, formModel, paymentService, resultHandler);
    }

    @Override
    public ZenAbstractView createPaymentView(UiContext view) {
        return new BeneficiaryTransferConfirm(this, (ViewContext) ((ViewContext) view).child("payment"));
    }

    @Override
    public AnalyticsTracker.Screen getEventType() {
        // A non-null account number reports the once-off confirm screen; otherwise the beneficiary
        // confirm screen is reported.
        if (formModel.getAccountNumber() != null)
            return AnalyticsTracker.Screen.PAYMENT_ONCE_OFF_CONFIRM;
        else
            return AnalyticsTracker.Screen.PAYMENT_BENEFICIARY_CONFIRM;
    }
}
