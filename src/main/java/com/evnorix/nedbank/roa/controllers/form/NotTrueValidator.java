/*
 * Validator that fails with "notTrue.violation" unless the value is exactly Boolean.TRUE, so both
 * null and false fail.
 */
package com.evnorix.nedbank.roa.controllers.form;

import validation.Validator;
import validation.ValidationException;

public final class NotTrueValidator extends Validator {

	@Override
	public final void check(Object value) throws ValidationException {
		super.check((Boolean) value);
		if (!Boolean.TRUE.equals(value)) {
			fail(null, "notTrue.violation");
		}
	}
}
