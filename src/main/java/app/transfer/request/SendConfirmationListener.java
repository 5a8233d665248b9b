/*
 * Passes a TRUE result from the send success screen on to SendMoneyRequestFlow, ending that flow
 * as well.
 */
package app.transfer.request;

import navigation.ResultCallback;

import java.io.Serializable;

public final class SendConfirmationListener extends ResultCallback
{
    public final SendMoneyRequestFlow sendMoneyRequestFlow;

    public SendConfirmationListener(SendMoneyRequestFlow sendMoneyRequestFlow) {
        super();
        this.sendMoneyRequestFlow = sendMoneyRequestFlow;
    }

    @Override public void onResult(Serializable serializable)
    {
        // Non-Boolean results throw ClassCastException; FALSE or null do nothing.
        Boolean result = (Boolean) serializable;
        if (Boolean.TRUE.equals(result)) {
            sendMoneyRequestFlow.setResult(Boolean.TRUE);
        }
    }
}
