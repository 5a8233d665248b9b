/*
 * Passes a screen result on to the withdrawal flow: the Serializable result is cast to Boolean and
 * handed to WithdrawalFlow.handleResult.
 */
package notice.withdrawal;

import navigation.ResultCallback;

import java.io.Serializable;

public final class BooleanResultObserver extends ResultCallback {

    public final WithdrawalFlow flow;

    public BooleanResultObserver(WithdrawalFlow withdrawalFlow) {
        this.flow = withdrawalFlow;
    }

    @Override
    public final void onResult(Serializable serializable) {
        Boolean bool = (Boolean) serializable;
        WithdrawalFlow withdrawalFlow = this.flow;
        withdrawalFlow.handleResult(bool);
    }
}
