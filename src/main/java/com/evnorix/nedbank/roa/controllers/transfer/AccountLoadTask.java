/*
 * Loads accounts and holidays for the recurring-transfer section. Construction starts a holidays
 * request for the outer controller's account number and binds the returned holder to a
 * CalendarHolidaysCallback.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.context.ActivityContext;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.nedbank.roa.ws.model.transfer.TransferDetails;
import payment.request.HolidaysRequest;
import payment.TransferRequest;
import app.config.SessionController;

public final class AccountLoadTask extends RequestLoader<TransferRequest, TransferDetails>.Callback {
    public final RecurringTransferController.RecurringSection section;

    public AccountLoadTask(RecurringTransferController.RecurringSection recurringSection, ActivityContext activityContext) {
        recurringSection.outer.super(activityContext);
        this.section = recurringSection;
        new CalendarHolidaysCallback(this, ((SessionController) recurringSection.outer.getContext()).primaryCookieStore.execute(new HolidaysRequest(recurringSection.outer.accountNumber)));
    }

    @Override
    public void onAccounts(AccountList accountList) {
        super.onAccounts(accountList);
        // The base handling runs first; only then is the list published to the controller's
        // accountList.
        this.section.outer.accountList.setValue(accountList);
    }
}
