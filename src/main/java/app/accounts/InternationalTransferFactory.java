/*
 * Availability rule named "international" whose task is a new InternationalTransferController on
 * the given session, with null for both of its other arguments.
 */
package app.accounts;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import com.evnorix.nedbank.roa.controllers.transfer.InternationalTransferController;
import navigation.ServiceTask;

public final class InternationalTransferFactory
extends AvailabilityRule {
    public final TransferFlow transferFlow;

    public InternationalTransferFactory(TransferFlow transferFlow) {
        super("international");
        this.transferFlow = transferFlow;
    }

    @Override
    public final ServiceTask createTask(BaseController controllerContext) {
        // The context passed in must be a SessionController, or the cast throws.
        SessionController sessionController = (SessionController)controllerContext;
        return new InternationalTransferController(sessionController, null, null);
    }
}
