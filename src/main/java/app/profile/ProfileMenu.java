/*
 * Builds the profile menu and watches a separate visibility source. Each entry is wrapped in an
 * ObservableValue. Entries switched off are replaced by App7InvisibleItem placeholders: alert
 * maintenance and profile limits depend on resource flags, and default account on the argument
 * initItems passes. The constructor subscribes a ShowHideObserver to a source that exists only
 * when the profile-limits or show/hide-accounts flag is on. When that source reports a new version
 * of a rule that is not available, the observer starts the rule's task.
 */
package app.profile;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.AvailabilityRule;
import app.observable.ObservableValue;
import app.observable.EventValue;
import navigation.ServiceTask;
import ui.controllers.BaseController;
import ui.controllers.ChildControllers;
import ui.controllers.ChildControllers.ValueSubscription;

public final class ProfileMenu extends MenuController {
  private final ShowHideObserver showHideObserver;

  public ProfileMenu(
      ToolbarBackHandler parent,
      String purpose) {
    super(parent, "top", "left", "center", "right");
    // The source is chosen once from resource flags here, so later flag changes do not replace it.
    showHideObserver = new ShowHideObserver(children, createShowHideVisibility());
  }

  @Override
  protected void initItems() {
       // Hidden entries are still passed as placeholders, so setItems always receives six values
       // in this order.
       setItems(createChangePasswordItem(), createForgottenPasswordItem(), createAlertMaintenanceItem(),
              createProfileLimitsItem(), createShowHideAccountsItem(), createDefaultAccountItem(false));
  }

  /**
   * initItems passes false, which yields the App7InvisibleItem placeholder instead of a
   * DefaultAccountItem.
   */
  private ObservableValue<AvailabilityRule> createDefaultAccountItem(boolean isVisible) {
  if (isVisible) {
       return new ObservableValue<AvailabilityRule>(new DefaultAccountItem(this));
      }
    else {
      ObservableValue<AvailabilityRule> rVal = new App7InvisibleItem<AvailabilityRule>();
      return rVal;
    }
  }

  private ObservableValue<AvailabilityRule> createShowHideAccountsItem() {
    return new ObservableValue<AvailabilityRule>(new ShowHideAccountsItem(this));
  }

  private ObservableValue<AvailabilityRule> createAlertMaintenanceItem() {

    // false is the fallback passed to getBoolean for the alertmaintenance_enabled flag.
    if (getContext().resource.getBoolean("alertmaintenance_enabled", false)) {
      return new ObservableValue<AvailabilityRule>(new AlertMaintenanceItem(this));
    }
    else {
     return new App7InvisibleItem<AvailabilityRule>();
    }
  }

  /**
   * Entry keyed "default_account" that opens a DefaultAccountTask on the controller cast to
   * SessionController. As an inner class, each instance is bound to its ProfileMenu.
   */
  private class DefaultAccountItem extends AvailabilityRule {

    DefaultAccountItem(BaseController parentController) {
      super("default_account");

    }

    @Override
    public ServiceTask createTask(app.controller.BaseController controller) {
      SessionController context = (SessionController) controller;
      return new DefaultAccountTask(context);
    }
  }

  private ObservableValue<AvailabilityRule> createShowHideVisibility() {
    // Either flag turns on the HasVisibleItems source. The raw ObservableValue cast lets it be
    // returned as ObservableValue<AvailabilityRule>.
    if (getContext().resource.getBoolean("profilelimits_enabled",false)
            || getContext().resource.getBoolean("show_hide_accounts_enabled",false)
    ) {
      return (ObservableValue) new AccountListCache.HasVisibleItems();
    }
    else {
      return new App7InvisibleItem<AvailabilityRule>();
    }
  }

  private ObservableValue<AvailabilityRule> createProfileLimitsItem() {
    if (getContext().resource.getBoolean("profilelimits_enabled",false)) {
      return new ObservableValue<AvailabilityRule>(new ProfileLimitsItem(this));
    }
    else {
      return new App7InvisibleItem<AvailabilityRule>();
    }

  }

  private ObservableValue<AvailabilityRule> createForgottenPasswordItem() {
    return new ObservableValue<AvailabilityRule>(new ForgottenPasswordItem(this));
  }

  private ObservableValue<AvailabilityRule> createChangePasswordItem() {
    return new ObservableValue<AvailabilityRule>(new ChangePasswordItem(this));
  }

  /**
   * Starts the task of a newly observed item when that item is not available yet.
   */
  public final class ShowHideObserver extends ValueSubscription<AvailabilityRule> {

    public ShowHideObserver(ChildControllers parent, ObservableValue<AvailabilityRule> observed) {
      parent.super(observed);
    }
    /**
     * Last event version seen. It starts at 0, so a first event with version 0 counts as already
     * seen and starts no task.
     */
    public int version;

    @Override
    public final void onChanged(EventValue<AvailabilityRule> event) {
      // Null events or null values are ignored and leave version unchanged.
      if (event != null && event.getValue() != null) {
        // A task starts only when the version differs from the last one seen, so a repeated
        // delivery of version 3 after version 3 does nothing.
        if (version != event.getVersion()) {
          AvailabilityRule item = event.getValue();
          if (!item.isAvailable(ProfileMenu.this.getContext())) {
            item.createTask(ProfileMenu.this.getContext()).resume();
          }
        }

        // The version is recorded even when no task was started, so an available rule is not
        // rechecked until the version moves again.
        version = event.getVersion();
      }
    }
  }
}
