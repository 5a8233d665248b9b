package app.activation;

import app.cache.ResultHolder;

import app.util.MainThread;

import responses.ActivationResponse;

import ui.controllers.ChildControllers;

/**
 * After a resent OTP succeeds, it updates the state, completes the load, and restarts the timeout.
 */
public final class OtpRequestCallback extends ChildControllers.LoadObserver
{
    public final OtpController outer;

    public OtpRequestCallback(final OtpController outer, final ChildControllers childControllers, final ResultHolder resultHolder) {
        this.outer = outer;
        childControllers.super(resultHolder);
    }

    @Override
    public final void onSuccess(final Object o) {
        this.outer.activation.update((ActivationResponse) o);
        super.complete();
        this.outer.context.getClass();
        // The timeout is rescheduled with the same handler instance, so a later finish still
        // cancels it; the one pending from before the resend is taken off first.
        MainThread.removeCallbacks(this.outer.timeoutHandler);
        MainThread.postDelayed(this.outer.timeoutHandler, this.outer.timeoutMillis);
    }
}
