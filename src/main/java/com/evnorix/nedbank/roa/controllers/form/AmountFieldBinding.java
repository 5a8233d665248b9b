package com.evnorix.nedbank.roa.controllers.form;

import app.binding.ContextualDecimalBinding;
import app.context.ServiceContext;

/**
 * The amount input of a form: the typed text as an amount (in the session's number format), with
 * the form's rules added to it.
 */
public final class AmountFieldBinding extends ContextualDecimalBinding {
	private static final long serialVersionUID = 1L;

	public final FormController form;

	public AmountFieldBinding(final FormController form, final ServiceContext serviceContext, final ServiceContext formatContext) {
		super(serviceContext);
		this.form = form;
		// context is replaced after super, so the amount is read and shown in formatContext's
		// number format, not serviceContext's.
		this.context = formatContext;
	}
}
