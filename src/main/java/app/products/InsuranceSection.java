/*
 * Availability rule keyed insure whose task is an InsuranceController; createTask needs a
 * SessionController, or the cast throws.
 */
package app.products;

import app.controller.BaseController;
import app.model.AvailabilityRule;
import app.config.SessionController;
import navigation.ServiceTask;

public final class InsuranceSection extends AvailabilityRule {

    public InsuranceSection() {
        super("insure");
    }

    @Override
    public final ServiceTask createTask(BaseController controller) {
        return new InsuranceController((SessionController) controller);
    }
}
