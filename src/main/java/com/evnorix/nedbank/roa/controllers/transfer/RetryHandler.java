/*
 * Starts payment authorization when a dialog result arrives, ignoring the result value. The
 * authorization is then chained to a BooleanTrueCallback for the same controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import navigation.ResultCallback;

public final class RetryHandler extends ResultCallback<Integer>
{
    public final PaymentController controller;

    /**
     * @param controller The host.
     */
    public RetryHandler(final PaymentController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onResult(final Integer value)
    {
        controller.createAuthorization(controller.getContext()).then(new BooleanTrueCallback(controller));
    }
}
