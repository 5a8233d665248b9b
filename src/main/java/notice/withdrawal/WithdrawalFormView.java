/*
 * Amount form of a notice withdrawal. It names itself "notice_withdrawal.form" and gives the
 * amount field a decimal input binding. That binding holds one AmountOrderRule, which checks the
 * entry against a LimitValue and throws MinAmountLabel when the check fails.
 */
package notice.withdrawal;

import com.evnorix.nedbank.roa.controllers.form.TransferFormController;

import app.binding.ContextualDecimalBinding;
import app.binding.ValueBinding;
import app.config.SessionController;
import app.accounts.LimitValue;
import withdrawal.NoticeWithdrawalRequest;

public final class WithdrawalFormView extends TransferFormController {
    public final WithdrawalFormController controller;

    public WithdrawalFormView(WithdrawalFormController withdrawalFormController, SessionController sessionController, NoticeWithdrawalRequest noticeWithdrawalRequest) {
        this.controller = withdrawalFormController;
        super(sessionController, noticeWithdrawalRequest);
    }

    @Override
    public final String getFormName() {
        return "notice_withdrawal.form";
    }

    @Override
    public final ValueBinding createPresenter(SessionController sessionController) {
        ContextualDecimalBinding amountInputController = new ContextualDecimalBinding(sessionController);
        // Each call creates a fresh binding and rule, so nothing is shared between presenters.
        amountInputController.addRule(new AmountOrderRule(this, new LimitValue(1)), -1);
        return amountInputController;
    }
}
