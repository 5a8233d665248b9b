/*
 * Watches one text property of the change-password task. On every change it recomputes
 * computeSubmitEnabled into submitEnabled. The event's value is not read, so every edit triggers a
 * recheck.
 */
package app.profile;

import app.binding.ObservableProperty;
import app.observable.EventValue;
import app.binding.TextValue;
import ui.controllers.ChildControllers;
import ui.controllers.ChildControllers.Subscription;

public final class ValidationRefreshObserver extends Subscription<TextValue> {
 public final ChangePasswordTask changePassword;

 public ValidationRefreshObserver(
   ChangePasswordTask changePasswordTask,
   ChildControllers parent,
   ObservableProperty<TextValue> observed) {
  parent.super(observed);
  this.changePassword = changePasswordTask;
  }

  @Override
  public final void onChanged(EventValue<TextValue> event) {
   changePassword.submitEnabled.setValue(changePassword.computeSubmitEnabled());
  }
}
