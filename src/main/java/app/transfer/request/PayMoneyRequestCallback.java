/*
 * Load observer for paying a money request. On success it opens a PAY success controller for the
 * flow's money and, through PayConfirmationListener, ends the flow when that controller reports
 * TRUE; on failure it shows the error in the flow.
 */
package app.transfer.request;

import app.cache.ResultHolder;
import com.evnorix.nedbank.roa.ws.model.transfer.requests.RequestAction;
import payment.request.PaymentResponse;
import ui.controllers.ChildControllers;

public final class PayMoneyRequestCallback extends ChildControllers.LoadObserver
{
    private final PayMoneyRequestFlow payMoneyRequestFlow;

    public PayMoneyRequestCallback(PayMoneyRequestFlow payMoneyRequestFlow, ChildControllers controller,
        ResultHolder response)
    {
        controller.super(response);
        this.payMoneyRequestFlow = payMoneyRequestFlow;
    }

    @Override public void onSuccess(Object result)
    {
        // The cast throws ClassCastException if the load yields another type; the response is not
        // used after it.
        PaymentResponse response = (PaymentResponse) result;
        new TransferRequestController(payMoneyRequestFlow.getContext(), RequestAction.PAY, payMoneyRequestFlow.money)
            .startForResult(new PayConfirmationListener(payMoneyRequestFlow));
    }

    @Override public void onError(Exception e)
    {
        payMoneyRequestFlow.showError(e);
    }
}
