/*
 * Availability rule keyed overdraft whose task is an OverdraftController created with null as its
 * second argument; createTask needs a SessionController, or the cast throws.
 */
package app.products;

import app.controller.BaseController;
import app.model.AvailabilityRule;
import app.config.SessionController;
import navigation.ServiceTask;

public final class OverdraftSection extends AvailabilityRule {

    public OverdraftSection() {
        super("overdraft");
    }

    @Override
    public final ServiceTask createTask(BaseController controller) {
        return new OverdraftController((SessionController) controller, null);
    }
}
