/*
 * Consent binding that makes its value mandatory: either label method attaches a NotTrueValidator,
 * so the field fails validation unless it holds Boolean.TRUE.
 */
package com.evnorix.nedbank.roa.controllers.form;

import binding.Binding;
import app.binding.IdentityBinding;
import app.binding.ValueBinding;
import validation.Validator;

public final class ConsentField extends IdentityBinding {

	public final ConsentFormController form;

	public ConsentField(ConsentFormController form) {
		this.form = form;
	}

	@Override
	public final Binding requiredWithLabel(String label) {
		Validator validator = new NotTrueValidator();
		String[] args = new String[0];
		validator.label = label;
		validator.args = args;
		// The label goes on a fresh validator with empty args added at index 0, so setting any
		// label also makes the field required.
		withValidator(validator, 0);
		return this;
	}

	@Override
	public final ValueBinding withLabel(String label) {
		Validator validator = new NotTrueValidator();
		String[] args = new String[0];
		validator.label = label;
		validator.args = args;
		withValidator(validator, 0);
		return this;
	}
}
