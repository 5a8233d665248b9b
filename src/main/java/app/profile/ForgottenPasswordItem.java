/*
 * Profile menu entry keyed "forgotten_password". createTask casts the controller to
 * SessionController and returns a ForgottenPasswordConfirmScreen, so other controller types throw
 * ClassCastException.
 */
package app.profile;

import app.config.SessionController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;
import app.controller.BaseController;

public final class ForgottenPasswordItem extends AvailabilityRule {


  public ForgottenPasswordItem(ProfileMenu menu) {
    super("forgotten_password");
  }

  @Override
  public final ServiceTask createTask(BaseController controller) {
    SessionController context = (SessionController) controller;
    return new ForgottenPasswordConfirmScreen(context);
  }
}
