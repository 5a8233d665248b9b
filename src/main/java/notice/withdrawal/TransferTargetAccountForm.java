/*
 * Account picker for the own-account destination of a withdrawal. It offers only accounts allowed
 * for internal-transfer targets and removes the controller's sourceAccount from the base filter's
 * result. As a result, the account the money comes from never appears as a destination. Its value
 * is reported under the field name "accountNumberTo".
 */
package notice.withdrawal;

import com.evnorix.nedbank.roa.controllers.form.AccountSelectionController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountOperation;

import app.config.SessionController;
import payment.model.TargetAccounted;
import app.observable.PersistentValue;
import withdrawal.NoticeWithdrawalRequest;

public final class TransferTargetAccountForm extends AccountSelectionController<TargetAccounted> {
    public final WithdrawalFormController controller;

    public TransferTargetAccountForm(WithdrawalFormController withdrawalFormController, SessionController sessionController, NoticeWithdrawalRequest noticeWithdrawalRequest, PersistentValue persistentValue) {
        this.controller = withdrawalFormController;
        super(sessionController, noticeWithdrawalRequest, persistentValue);
    }

    @Override
    public final AccountList filterAccounts(AccountList accountList) {
        // sourceAccount is read from the controller on every call, so a change of source account
        // shows the next time the list is filtered.
        return new AccountList(super.filterAccounts(accountList).filter(new Account[]{this.controller.sourceAccount}));
    }

    @Override
    public final String getFieldName() {
        return "accountNumberTo";
    }

    @Override
    public final AccountOperation[] getOperations() {
        return new AccountOperation[]{AccountOperation.INTERNAL_TRANSFER_TARGET};
    }
}
