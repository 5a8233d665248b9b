/*
 * A one-shot observer that waits for the first non-null boolean, then stops listening. It finishes
 * the notification settings controller with TRUE only when that value is true.
 */
package app.beneficiaries;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.PersistentValue;

public final class BooleanObserver extends ChildControllers.Subscription<Boolean> {
   public final NotificationSettingsController controller;
   public BooleanObserver(NotificationSettingsController c, ChildControllers cs, PersistentValue v) { cs.super(v); this.controller = c; }

   @Override
   public final void onChanged(EventValue<Boolean> eventValue) {
      if(eventValue != null && eventValue.getValue() != null) {
         // Unbinding before the check means a false value also ends the subscription, and the
         // controller stays open.
         this.unbind();
         if(Boolean.TRUE.equals(eventValue.getValue())) {
            this.controller.finish(Boolean.TRUE);
         }
      }
   }
}
