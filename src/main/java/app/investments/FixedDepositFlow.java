package app.investments;

import app.model.AvailabilityRule;

import app.controller.BaseController;

import app.config.SessionController;

import navigation.ServiceTask;

/**
 * Availability rule registered under the key fixed_deposit. Each call to createTask builds a new
 * FixedDepositScreen for the given session context and returns it as the task.
 */
public final class FixedDepositFlow extends AvailabilityRule {
    public FixedDepositFlow() {
        super("fixed_deposit");
    }

    @Override
    public final ServiceTask createTask(BaseController appContext) {
        // The context must be a SessionController; any other BaseController throws ClassCastException.
        SessionController context = (SessionController) appContext;
        FixedDepositScreen fixedDepositScreen = new FixedDepositScreen(context);
        return fixedDepositScreen;
    }
}
