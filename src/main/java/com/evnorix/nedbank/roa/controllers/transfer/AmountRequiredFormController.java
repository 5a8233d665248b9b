/*
 * Builds the validator for a payment amount field so that an amount failing a single comparison
 * rule is rejected with the "amount_required" message. The controller itself only forwards its
 * session and payments data to the amount field base class.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.AmountFieldController;
import com.evnorix.nedbank.roa.controllers.form.AmountFieldValidator;

import session.Session;
import sources.Validator;
import validation.ComparisonRule;
import validation.ValidationException;

public final class AmountRequiredFormController extends AmountFieldController {

    public AmountRequiredFormController(Session session, ReferenceNumberHolder.PaymentsData data) {
        super(session, data);
    }

    @Override
    public final Validator createValidator(Session session) {
        AmountFieldValidator validator = new AmountFieldValidator(this, session, session);
        validator.addRule(new ComparisonRule(6, new TransferLambda(0)) {

            @Override
            public final void onViolation(Comparable left, Comparable right) {
                // No format arguments are passed, so the message key is used without
                // substitutions.
                throw new ValidationException("amount_required", new String[0]);
            }
        }, -1);
        return validator;
    }
}
