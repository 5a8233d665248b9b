/*
 * Availability rule keyed investment whose task is an OpenInvestmentController; createTask needs a
 * SessionController, or the cast throws.
 */
package app.products;

import app.controller.BaseController;
import app.model.AvailabilityRule;
import app.config.SessionController;
import navigation.ServiceTask;

public final class InvestmentSection extends AvailabilityRule {

    public InvestmentSection() {
        super("investment");
    }

    @Override
    public final ServiceTask createTask(BaseController controller) {
        return new OpenInvestmentController((SessionController) controller);
    }
}
