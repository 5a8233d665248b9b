/*
 * On every non-null integer, with no value filter unlike StepTwoCallback, marks the payment
 * validator valid and refreshes the payment screen, staying bound for later values.
 */
package app.accounts;

import app.observable.PersistentValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class ValidationCallback extends ChildControllers.Subscription<Integer> {
  public final PaymentScreen screen;

  public ValidationCallback(PaymentScreen screen, ChildControllers controllers, PersistentValue component) {
    controllers.super(component);
    this.screen = screen;
  }

  @Override
  public final void onChanged(EventValue<Integer> event) {
    if (event.getValue() != null) {
      screen.validator.setValid();
      PaymentScreen.refresh(screen);
    }

  }
}
