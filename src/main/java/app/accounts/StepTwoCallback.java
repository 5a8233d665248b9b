/*
 * Marks the payment validator valid and refreshes the payment screen only when the value equals 2.
 * It stays bound, so each later 2 repeats this.
 */
package app.accounts;

import app.observable.PersistentValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class StepTwoCallback extends ChildControllers.Subscription<Integer> {
  public final PaymentScreen screen;

  public StepTwoCallback(PaymentScreen screen, ChildControllers controllers, PersistentValue component) {
    controllers.super(component);
    this.screen = screen;
  }

  @Override
  public final void onChanged(EventValue<Integer> event) {
    if (event.getValue() != null && 2 == event.getValue()) {
      screen.validator.setValid();
      PaymentScreen.refresh(screen);
    }

  }
}
