package notice.withdrawal;

import com.evnorix.nedbank.roa.controllers.form.AmountInputController;
import com.evnorix.nedbank.roa.controllers.form.TransferFormController;

import app.binding.FieldController;
import app.config.SessionController;
import app.accounts.LimitValue;
import withdrawal.NoticeWithdrawalRequest;

/**
 * Withdrawal amount form; it uses the "notice_withdrawal.form" key and attaches a minimum-amount
 * rule to the amount field.
 */
public final class WithdrawalFormView extends TransferFormController {
    public final WithdrawalFormController controller;

    public WithdrawalFormView(WithdrawalFormController withdrawalFormController, SessionController sessionController, NoticeWithdrawalRequest noticeWithdrawalRequest) {
        this.controller = withdrawalFormController;
        super(sessionController, noticeWithdrawalRequest);
    }

    @Override
    public final String getFormKey() {
        return "notice_withdrawal.form";
    }

    @Override
    public final FieldController createAmountField(SessionController sessionController) {
        AmountInputController amountInputController = new AmountInputController(this, sessionController, sessionController);
        // Attaches the comparison rule against a limit of 1, so amounts that fail it show the
        // min-amount error.
        amountInputController.addRule(new AmountOrderRule(this, new LimitValue(1)), -1);
        return amountInputController;
    }
}
