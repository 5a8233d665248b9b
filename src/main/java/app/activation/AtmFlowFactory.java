/*
 * Availability rule registered under the key "atm" whose task is a NavigationHost for the session.
 */
package app.activation;

import app.atm.NavigationHost;
import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;

public final class AtmFlowFactory extends AvailabilityRule {
   public AtmFlowFactory() {
      super("atm");
   }

   @Override
   public final ServiceTask createTask(BaseController controller) {
      // The controller must be a SessionController, or this cast throws ClassCastException.
      return new NavigationHost((SessionController)controller);
   }
}
