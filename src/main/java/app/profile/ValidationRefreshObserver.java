package app.profile;

import app.binding.ObservableProperty;
import app.observable.EventValue;
import fields.PasswordValue;
import ui.controllers.ChildControllers;
import ui.controllers.ChildControllers.Subscription;

/**
 * Recomputes the submit state when the observed password value changes, whatever the value.
 */
public final class ValidationRefreshObserver extends Subscription<PasswordValue> {
 public final ChangePasswordTask changePassword;

 public ValidationRefreshObserver(
   ChangePasswordTask changePasswordTask,
   ChildControllers parent,
   ObservableProperty<PasswordValue> observed) {
  parent.super(observed);
  this.changePassword = changePasswordTask;
  }

  @Override
  public final void onChanged(EventValue<PasswordValue> event) {
   changePassword.submitEnabled.setValue(changePassword.computeSubmitEnabled());
  }
}
