/*
 * Confirms an international payment using the form's own currency symbol. Construction adds a
 * payment committer as a child and resumes verification when the form has a verification id;
 * submit commits before proceeding. The result screen is a foreign transfer confirmation over the
 * same form model. Analytics tell once-off payments from beneficiary payments by whether the form
 * has an account number.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.TrackedController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.zendroid.views.ZenAbstractView;

import app.analytics.AnalyticsTracker;
import app.controller.BaseController;
import core.ViewContext;
import forms.InternationalPaymentForm;
import process.ProcessListener;
import ui.UiContext;
import validation.ValidationException;

public final class InternationalPaymentController extends BaseTransferController<InternationalPaymentForm> implements TrackedController {
    public final PaymentCommitter confirmForm;

    public InternationalPaymentController(BaseController context, InternationalPaymentForm form,
                                          Account account, ProcessListener pm) {
        // The currency symbol comes from the form instead of a separate argument, so the form must
        // already carry it.
        super(context, form, account, form.getCurrencySymbol(), pm);
        confirmForm = new PaymentCommitter(this, getContext(), formModel);
        children.addChild(confirmForm);
        if (form.getVerificationId() != null) {
            confirmForm.resumeVerification();
        }
    }

    @Override
    public void submit() {
        try {
            // A validation error from commit skips proceed and is only logged.
            confirmForm.commit();
            proceed();
        } catch (ValidationException error) {
            logError(error);
        }
    }

    @Override
    public TransferMenuController createResultScreen(BaseController context) {
        return new ForeignTransferConfirm(context, formModel, resultHandler);
    }

    @Override
    public ZenAbstractView createPaymentView(UiContext view) {
        return new ForeignTransferConfirmView(this, (ViewContext) ((ViewContext) view).child("international_payment"));
    }

    @Override
    public AnalyticsTracker.Screen getEventType() {
        if (formModel.getAccountNumber() != null) {
            return AnalyticsTracker.Screen.INTERNATIONAL_PAYMENT_ONCE_OFF_CONFIRM;
        } else {
            return AnalyticsTracker.Screen.INTERNATIONAL_PAYMENT_BENEFICIARY_CONFIRM;
        }
    }
}
