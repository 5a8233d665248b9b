/*
 * Availability rule named "single" that creates a new SingleTransferController on the session
 * passed in, with both extra arguments null.
 */
package app.accounts;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import com.evnorix.nedbank.roa.controllers.transfer.SingleTransferController;
import navigation.ServiceTask;

public final class SingleTransferFactory
extends AvailabilityRule {
    public final TransferFlow transferFlow;

    public SingleTransferFactory(TransferFlow transferFlow) {
        super("single");
        this.transferFlow = transferFlow;
    }

    @Override
    public final ServiceTask createTask(BaseController controllerContext) {
        // The context must be a SessionController, or the cast throws. SelectionTracker calls this
        // only after isBlocked returns false.
        SessionController sessionController = (SessionController)controllerContext;
        return new SingleTransferController(sessionController, null, null);
    }
}
