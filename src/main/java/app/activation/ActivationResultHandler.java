/*
 * Handles a successful load for the activation screen: it starts a BecomeClientController on the
 * screen's session, then finishes the screen with TRUE as its result.
 */
package app.activation;

import app.cache.ResultHolder;
import app.config.SessionController;

import navigation.ServiceTask;

import ui.controllers.ChildControllers;

public final class ActivationResultHandler extends ChildControllers.LoadObserver {
    public final ActivationScreen screen;

    public ActivationResultHandler(final ActivationScreen screen, final ChildControllers childControllers, final ResultHolder resultHolder) {
        this.screen = screen;
        childControllers.super(resultHolder);
    }

    @Override
    public final void onSuccess(final Object o) {
        final ServiceTask task = new BecomeClientController(this.screen.getSession());
        task.navigate(task, 3);
        // The screen is finished only after navigation to the next controller has started.
        this.screen.finish(Boolean.TRUE);
    }
}
