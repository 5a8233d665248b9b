/*
 * Recomputes the payment screen's allValid whenever the watched value changes, ignoring that value
 * itself.
 */
package app.accounts;

import app.observable.ObservableValue;
import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class ValidityUpdater extends ChildControllers.ValueSubscription<Boolean> {
  public final PaymentScreen screen;

  public ValidityUpdater(PaymentScreen screen, ChildControllers controllers, EventValue event) {
    controllers.super(event);
    this.screen = screen;
  }

  @Override
  public final void onChanged(EventValue<Boolean> event) {
    ObservableValue allValid = screen.allValid;
    Boolean isTrue = Boolean.TRUE;
    // The result is true only if the account selection is valid, the amount is filled and the date
    // is complete; a null in any of them counts as false.
    allValid.setValue(isTrue.equals(screen.accountPicker.selection.valid.getValue())
        && isTrue.equals(screen.amountEntry.filled.getValue())
        && isTrue.equals(screen.dateEntry.complete.getValue()));
  }
}
