/*
 * Passes a TRUE result from the success screen on to the pay flow, ending it with TRUE too.
 */
package app.transfer.request;

import navigation.ResultCallback;

import java.io.Serializable;

public final class PayConfirmationListener extends ResultCallback
{
    public final PayMoneyRequestFlow payMoneyRequestFlow;

    public PayConfirmationListener(PayMoneyRequestFlow payMoneyRequestFlow) {
        super();
        this.payMoneyRequestFlow = payMoneyRequestFlow;
    }

    @Override public void onResult(Serializable serializable)
    {
        // A non-Boolean result throws ClassCastException; FALSE or null leaves the flow's result
        // unset.
        Boolean result = (Boolean) serializable;
        if (Boolean.TRUE.equals(result)) {
            payMoneyRequestFlow.setResult(Boolean.TRUE);
        }
    }
}
