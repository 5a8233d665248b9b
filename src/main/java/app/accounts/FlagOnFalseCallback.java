/*
 * Waits for the first non-null value and unbinds. If that value is FALSE, it marks the screen so
 * AccountScrollCallback skips its next refresh. Any other value just ends the subscription.
 */
package app.accounts;

import app.observable.PersistentValue;

import java.io.Serializable;

import app.observable.EventValue;
import ui.controllers.ChildControllers;

public final class FlagOnFalseCallback extends ChildControllers.Subscription<Serializable> {
  public final AccountScreen screen;

  public FlagOnFalseCallback(AccountScreen screen, ChildControllers controllers, PersistentValue component) {
    controllers.super(component);
    this.screen = screen;
  }

  @Override
  public final void onChanged(EventValue<Serializable> event) {
    if (event != null && event.getValue() != null) {
      unbind();
      if (event.getValue().equals(Boolean.FALSE)) {
        this.screen.suppressNext = true;
      }

    }
  }
}
