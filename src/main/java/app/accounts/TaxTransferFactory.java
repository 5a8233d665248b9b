/*
 * Availability rule named "tax" that opens a new TransferSummaryController on the given session,
 * with null as its second argument.
 */
package app.accounts;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import com.evnorix.nedbank.roa.controllers.transfer.TransferSummaryController;
import navigation.ServiceTask;

public final class TaxTransferFactory
extends AvailabilityRule {
    public final TransferFlow transferFlow;

    public TaxTransferFactory(TransferFlow transferFlow) {
        super("tax");
        this.transferFlow = transferFlow;
    }

    @Override
    public final ServiceTask createTask(BaseController controllerContext) {
        // The context must be a SessionController, or the cast throws.
        SessionController sessionController = (SessionController)controllerContext;
        return new TransferSummaryController(sessionController, null);
    }
}
