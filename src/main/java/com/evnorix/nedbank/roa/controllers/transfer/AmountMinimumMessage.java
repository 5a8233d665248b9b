package com.evnorix.nedbank.roa.controllers.transfer;

import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.context.ActivityContext;

import java.math.BigDecimal;

import validation.ValidationException;

/**
 * Validation error raised by MinimumRule: the amount is not below the bound of a payment to a
 * mobile number, which the message names in the account's currency.
 */
public final class AmountMinimumMessage extends ValidationException {
	private static final long serialVersionUID = 1L;

	public final AmountFormController.MinimumRule owner;

	public AmountMinimumMessage(final AmountFormController.MinimumRule minimumRule, final String... args) {
		this.owner = minimumRule;
		super("amount_not_less_than_limit", args);
	}

	@Override
	public final String toLocalizedString(final ActivityContext viewContext) {
		// The limit is formatted only when the message is shown, in the currency of the transfer
		// controller's account at that moment, so that account must be set.
		final AmountFormController form = owner.outer;
		final SessionController session = form.getService();
		final String limit = session.resource.getFormatter()
				.formatCurrencyAmount(form.transferController.account.getCurrencySymbol(), (BigDecimal) owner.bound.getValue()).toString();
		return viewContext.session.getString("amount_not_less_than_limit", limit);
	}
}
