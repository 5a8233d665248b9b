/*
 * Availability rule named personal_loan whose task is a new personal loan screen; the given
 * controller is cast, so it must be a SessionController.
 */
package app.loans;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;

public final class PersonalLoanType extends AvailabilityRule {

    public PersonalLoanType() {
        super("personal_loan");
    }

    @Override
    public final ServiceTask createTask(BaseController context) {
        return new PersonalLoanScreen((SessionController) context);
    }
}
