/*
 * One-shot listener that waits for the boolean to become FALSE, then unbinds, runs the given
 * action and decrements the session's pending count. TRUE and null are ignored and leave it bound.
 */
package app.resources2;

import app.config.SessionController;
import app.observable.BooleanValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class OnFalseCallback extends ChildControllers.ValueSubscription<Boolean> {
  public final Runnable onFalse;
  public final SessionController session;

  public OnFalseCallback(ChildControllers controllers, BooleanValue value, Runnable runnable, SessionController sessionController) {
    controllers.super(value);
    onFalse = runnable;
    session = sessionController;
  }

  @Override
  public final void onChanged(EventValue<Boolean> event) {
    if (Boolean.FALSE.equals(event.getValue())) {
      unbind();
      onFalse.run();
      session.decrementPending();
    }
  }
}
