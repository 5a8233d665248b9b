/*
 * When the watched integer value changes, records an analytics event tagged with the welcome
 * controller's uuid and then clears the session account, whatever the new value is.
 */
package app.activation;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class ActivationStartHandler extends ChildControllers.Subscription<Integer> {
   public final WelcomeController controller;

   public ActivationStartHandler(
      WelcomeController controller, ChildControllers children, PersistentValue<Integer> value
   ) {
      children.super(value);
      this.controller = controller;
   }

   @Override
   public final void onChanged(EventValue<Integer> event) {
      WelcomeController controller = this.controller;
      SessionController session = controller.getContext();
      AnalyticsTracker tracker = session.getAnalyticsTracker();
      // The event's two codes come from helper calls given 1, and the first argument is null.
      tracker.trackEvent(null, androidx.fragment.app.m.d(1), androidx.fragment.app.m.b(1), controller.uuid);
      // Runs after tracking, so the event is logged before the account is cleared.
      session.clearAccount();
   }
}
