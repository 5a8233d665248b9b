/*
 * Profile menu entry keyed "show_hide_accounts". createTask casts the controller to
 * SessionController and returns an AccountsScreen, so other controller types throw
 * ClassCastException.
 */
package app.profile;

import app.config.SessionController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;
import app.controller.BaseController;

public final class ShowHideAccountsItem extends AvailabilityRule {


  public ShowHideAccountsItem(ProfileMenu menu) {
    super("show_hide_accounts");

  }

  @Override
  public final ServiceTask createTask(BaseController controller) {
    SessionController context = (SessionController) controller;
    return new AccountsScreen(context);
  }
}
