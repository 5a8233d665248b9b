/*
 * Availability rule named home_loan whose task is a new home loan screen; createTask casts the
 * given controller, so it must be a SessionController.
 */
package app.loans;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;

public final class HomeLoanType extends AvailabilityRule {

    public HomeLoanType() {
        super("home_loan");
    }

    @Override
    public final ServiceTask createTask(BaseController context) {
        return new HomeLoanScreen((SessionController) context);
    }
}
