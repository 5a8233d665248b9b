package com.evnorix.nedbank.roa.controllers.form;

import app.accounts.ConstantAmountProvider;
import java.math.BigDecimal;
import validation.ComparisonRule;
import validation.ValidationException;

/**
 * Range validator that always reports the fixed message given at construction.
 */
public final class AmountRangeValidator extends ComparisonRule<BigDecimal> {
	public final String message;

	public AmountRangeValidator(ConstantAmountProvider range, String message) {
		super(6, range);
		this.message = message;
	}

	/**
	 * Throws on every call, so whether check runs for a value is up to ComparisonRule.
	 */
	@Override public final void onViolation(BigDecimal value, BigDecimal range) {
		throw new ValidationException(message);
	}
}
