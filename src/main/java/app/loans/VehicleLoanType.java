/*
 * Availability rule named vehicle_loan whose task is a new vehicle loan screen; the controller
 * passed in is cast, so it must be a SessionController.
 */
package app.loans;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import navigation.ServiceTask;

public final class VehicleLoanType extends AvailabilityRule {

    public VehicleLoanType() {
        super("vehicle_loan");
    }

    @Override
    public final ServiceTask createTask(BaseController context) {
        return new VehicleLoanScreen((SessionController) context);
    }
}
