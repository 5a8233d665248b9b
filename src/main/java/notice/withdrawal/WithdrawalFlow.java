package notice.withdrawal;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.resources3.LocalizedItem;

import com.evnorix.nedbank.roa.controllers.transfer.TransferFlowController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import withdrawal.NoticeWithdrawalRequest;

/**
 * The confirmation of a notice of withdrawal ({@link WithdrawalConfirmForm}): confirm sends the
 * notice, {@link WithdrawalSubmitObserver} shows the success screen, and its OK
 * ({@link #handleResult}) takes the client back to the account.
 */
public final class WithdrawalFlow extends TransferFlowController {
    private static final long serialVersionUID = -5171418129307411683L;

    public final NoticeWithdrawalRequest request;

    /** The notice account the money is drawn from. */
    public final Account investmentAccount;

    /** The own account paid into, or null for a beneficiary. */
    public final Account targetAccount;

    /** The beneficiary paid into, as the form shows it, or null. */
    public final LocalizedItem beneficiaryLabel;

    /** The form, closed together with this screen once the notice is given. */
    public final WithdrawalFormController form;

    public WithdrawalFlow(SessionController session, WithdrawalFormController form, NoticeWithdrawalRequest request, Account investmentAccount, Account targetAccount, LocalizedItem beneficiaryLabel) {
        super(session);
        this.form = form;
        this.request = request;
        this.investmentAccount = investmentAccount;
        this.targetAccount = targetAccount;
        this.beneficiaryLabel = beneficiaryLabel;
    }


    @Override
    public final ConfirmView createConfirmView(SessionViewFactory factory) {
        return new WithdrawalConfirmForm(this, factory.withPath("notice_withdrawal.confirm"));
    }

    @Override
    public final void submit() {
        // The response is handled by WithdrawalSubmitObserver, held among this flow's children.
        new WithdrawalSubmitObserver(this, children, getContext().primaryCookieStore.execute(request));
    }

    /** The success screen's answer: the confirmation and the form close, back to the account. */
    public final void handleResult(Boolean done) {
        // Both results are set before anything leaves the stack.
        setResult(done);
        form.setResult(done);
        // The form and this confirmation leave the stack, then the success screen on top of it.
        navigation.StackController stack = getContext().getHandler().controllerStack;
        // Each index is looked up right before its removeAt, because removing the form moves this
        // flow down by one. With [account, form, flow, success], form is at 1; once it is gone,
        // flow is also at 1.
        getContext().getHandler().removeAt(stack.entries.indexOf(form));
        getContext().getHandler().removeAt(stack.entries.indexOf(this));
        // This pops the success screen, leaving the account on top.
        getContext().getHandler().goBack();
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.WITHDRAWAL_NOTICE_CONFIRM;
    }
}
