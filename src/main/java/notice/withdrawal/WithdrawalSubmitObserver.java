/*
 * Handles a successful withdrawal submission. It invalidates the session's cached account requests
 * and then opens WithdrawalSuccessScreen, whose Boolean result goes back to the flow through
 * BooleanResultObserver.
 */
package notice.withdrawal;

import app.cache.ResultHolder;
import app.config.SessionController;
import app.service.BankingRequests;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import ui.controllers.ChildControllers;

public final class WithdrawalSubmitObserver extends ChildControllers.RequestObserver<EmptyResponse> {
    public final WithdrawalFlow flow;

    public WithdrawalSubmitObserver(WithdrawalFlow withdrawalFlow, ChildControllers childControllers, ResultHolder resultHolder) {
        this.flow = withdrawalFlow;
        childControllers.super(resultHolder);
    }

    @Override
    public final void onResponse(EmptyResponse emptyResponse) {
        WithdrawalFlow withdrawalFlow = this.flow;
        // The account cache group is invalidated before the success screen opens, so account data
        // read after submission is fetched again rather than taken from the cache.
        withdrawalFlow.getSession().primaryCookieStore.invalidate(BankingRequests.CacheGroup.ACCOUNTS);
        new WithdrawalSuccessScreen(withdrawalFlow.getSession()).startForResult(new BooleanResultObserver(withdrawalFlow));
    }
}
