/*
 * A dated form field for a repeating payment's end date, named "repeatEndDate". Its input property
 * is an EndDateBinding created as an inner instance of the owning RepeatController.
 */
package com.evnorix.nedbank.roa.controllers.form;

import app.binding.IdentityBinding;
import app.config.SessionController;
import app.model.ApiDate;
import payment.model.RepeatEndDated;

public final class RepeatEndDateField extends DatedField<RepeatEndDated> {
	public final RepeatController owner;

	public RepeatEndDateField(RepeatController owner, SessionController session, RepeatEndDated model) {
		super(session, model);
		this.owner = owner;
	}

	@Override public final String name() {
		return "repeatEndDate";
	}

	@Override public final IdentityBinding<ApiDate> createInputProperty() {
		// Each call builds a new binding tied to this owner.
		return owner.new EndDateBinding();
	}
}
