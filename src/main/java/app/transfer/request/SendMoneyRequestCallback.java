/*
 * Load observer for sending a money request: once the send succeeds it opens a SEND success
 * controller for the flow's request and ends the flow through SendConfirmationListener when that
 * controller reports TRUE.
 */
package app.transfer.request;

import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.model.transfer.requests.RequestAction;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import ui.controllers.ChildControllers;

public final class SendMoneyRequestCallback extends ChildControllers.LoadObserver
{
    private final SendMoneyRequestFlow sendMoneyRequestFlow;

    public SendMoneyRequestCallback(SendMoneyRequestFlow sendMoneyRequestFlow, ChildControllers childControllers, ResultHolder resultHolder)
    {
        childControllers.super(resultHolder);
        this.sendMoneyRequestFlow = sendMoneyRequestFlow;
    }

    @Override public void onSuccess(Object result)
    {
        // Only the type is checked here; nothing is read from the response.
        EmptyResponse response = (EmptyResponse) result;
        new TransferRequestController(sendMoneyRequestFlow.getContext(), RequestAction.SEND, sendMoneyRequestFlow.request)
            .startForResult(new SendConfirmationListener(sendMoneyRequestFlow));
    }
}
