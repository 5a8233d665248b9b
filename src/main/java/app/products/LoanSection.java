/*
 * Availability rule keyed loan whose task is a LoanTypeScreen; createTask needs a
 * SessionController, or the cast throws.
 */
package app.products;

import app.controller.BaseController;
import app.model.AvailabilityRule;
import app.loans.LoanTypeScreen;
import app.config.SessionController;
import navigation.ServiceTask;

public final class LoanSection extends AvailabilityRule {

    public LoanSection() {
        super("loan");
    }

    @Override
    public final ServiceTask createTask(BaseController controller) {
        return new LoanTypeScreen((SessionController) controller);
    }
}
