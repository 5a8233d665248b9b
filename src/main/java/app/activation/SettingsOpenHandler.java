/*
 * Reacts once to a result value for the not-activated controller. A value of 2 opens the system
 * application-details settings page for this app's package; any other non-null value sets the
 * controller's navigationRequested flag instead.
 */
package app.activation;

import android.content.Intent;
import android.net.Uri;
import app.config.SessionController;
import app.observable.EventValue;
import intents.IntentUtils;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class SettingsOpenHandler extends ChildControllers.Subscription<Integer> {
   public final NotActivatedController controller;

   public SettingsOpenHandler(
      NotActivatedController controller, ChildControllers children, PersistentValue<Integer> value
   ) {
      children.super(value);
      this.controller = controller;
   }

   @Override
   public final void onChanged(EventValue<Integer> event) {
      if (event != null && event.getValue() != null) {
         // Unbinds before acting, so only the first non-null value is handled; null events are
         // skipped and keep the subscription alive.
         this.unbind();
         if (event.getValue() == 2) {
            NotActivatedController controller = this.controller;
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The "package" scheme with the app's own package name targets its details page; the
            // fragment is null.
            intent.setData(Uri.fromParts("package", controller.getContext().context.getPackageName(), (String)null));
            IntentUtils.start(controller.getContext().context, intent);
         } else {
            this.controller.navigationRequested.setValue(true);
         }
      }

   }
}
