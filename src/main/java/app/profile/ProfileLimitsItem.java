/*
 * Profile menu entry keyed "profile_limits". createTask casts the controller to SessionController
 * and returns a ProfileLimitsScreen, so other controller types throw ClassCastException.
 */
package app.profile;

import app.config.SessionController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;
import app.controller.BaseController;

public final class ProfileLimitsItem extends AvailabilityRule {


  public ProfileLimitsItem(ProfileMenu menu) {
    super("profile_limits");
  }

  @Override
  public final ServiceTask createTask(BaseController controller) {
    SessionController context = (SessionController) controller;
    return new ProfileLimitsScreen(context);
  }
}
