/*
 * Rule keyed "mobile" in the payments menu that owns it (transferFlow); its task is an account
 * transfer screen built from the session alone.
 */
package app.accounts;

import app.config.SessionController;
import app.controller.BaseController;
import app.model.AvailabilityRule;
import com.evnorix.nedbank.roa.controllers.transfer.AccountTransferController;
import navigation.ServiceTask;

/**
 * Rule "mobile"; starts a payment to a mobile number with no account preset.
 */
public final class MobileTransferFactory extends AvailabilityRule {
	public final TransferFlow transferFlow;

	public MobileTransferFactory(final TransferFlow transferFlow) {
		super("mobile");
		this.transferFlow = transferFlow;
	}

	@Override
	public final ServiceTask createTask(final BaseController controllerContext) {
		// The context is cast to SessionController, so createTask needs one; null passes no preset
		// account.
		return new AccountTransferController((SessionController) controllerContext, null);
	}
}
