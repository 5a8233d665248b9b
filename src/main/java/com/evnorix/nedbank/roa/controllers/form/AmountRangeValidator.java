package com.evnorix.nedbank.roa.controllers.form;

import app.accounts.ConstantAmountProvider;
import java.math.BigDecimal;
import validation.RangeValidator;
import validation.ValidationMessage;

/**
 * Range validator that always reports the fixed message given at construction.
 */
public final class AmountRangeValidator extends RangeValidator<BigDecimal> {
	public final String message;

	public AmountRangeValidator(ConstantAmountProvider range, String message) {
		super(6, range);
		this.message = message;
	}

	/**
	 * Throws on every call, so whether check runs for a value is up to RangeValidator.
	 */
	@Override public final void check(BigDecimal value, BigDecimal range) {
		throw new ValidationMessage(message);
	}
}
