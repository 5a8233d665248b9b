/*
 * Profile menu entry keyed "alert_maintenance". createTask casts the controller to
 * SessionController and opens an AlertMaintenanceScreen, so any other controller type throws
 * ClassCastException.
 */
package app.profile;

import app.config.SessionController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;
import app.controller.BaseController;

public final class AlertMaintenanceItem extends AvailabilityRule {


  public AlertMaintenanceItem(ProfileMenu menu) {
    super("alert_maintenance");

  }

  @Override
  public final ServiceTask createTask(BaseController controller) {
    SessionController context = (SessionController) controller;
    return new AlertMaintenanceScreen(context);
  }
}
