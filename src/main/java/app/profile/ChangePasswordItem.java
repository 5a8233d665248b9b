/*
 * Profile menu entry keyed "change_password". createTask casts the controller to SessionController
 * and returns a new ChangePasswordTask, so other controller types throw ClassCastException.
 */
package app.profile;

import app.config.SessionController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;
import app.controller.BaseController;

public final class ChangePasswordItem extends AvailabilityRule {


  public ChangePasswordItem(ProfileMenu menu) {
    super("change_password");

  }

  @Override
  public final ServiceTask createTask(BaseController controller) {
    SessionController context = (SessionController) controller;
    return new ChangePasswordTask(context);
  }
}
