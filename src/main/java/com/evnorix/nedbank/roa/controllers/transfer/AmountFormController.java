/*
 * Builds the amount-entry form for an account transfer. The form controller creates an amount
 * field binding and attaches three rules to it: a limit comparison, a minimum comparison and a
 * DivisibilityValidator built with ten. When a comparison rule fails, its onViolation throws a
 * message exception that keeps a reference to the rule. Through the rule's outer field, that
 * message can reach this controller and its transfer controller to format its text.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import payment.request.ValidatableRequest;
import app.binding.Binding;
import com.evnorix.nedbank.roa.controllers.form.AmountFieldBinding;
import com.evnorix.nedbank.roa.controllers.form.FormController;
import limits.LimitProvider;
import validation3.DivisibilityValidator;
import app.config.SessionController;
import validation.ComparisonRule;

import java.math.BigDecimal;

public final class AmountFormController extends FormController {
    /**
     * Kept so that the limit message can read the transfer account's currency symbol through
     * LimitRule.outer.
     */
    public final AccountTransferController transferController;

    public AmountFormController(AccountTransferController accountTransferController, SessionController sessionController, ValidatableRequest validatableRequest) {
        this.transferController = accountTransferController;
        super(sessionController, validatableRequest);
    }

    @Override
    public final String getTitleKey() {
        return "mobile.transfer";
    }

    @Override
    public final Binding createBinding(SessionController sessionController) {
        AmountFieldBinding binding = new AmountFieldBinding(this, sessionController, sessionController);
        // Each rule is added with -1 as the second argument to addRule, in the order limit,
        // minimum, divisibility.
        binding.addRule(new LimitRule(this), -1);
        binding.addRule(new MinimumRule(this), -1);
        binding.addRule(new DivisibilityValidator<>(BigDecimal.TEN), -1);
        return binding;
    }

    /**
     * Comparison rule whose failure is reported as an AmountLimitMessage. The comparison is
     * configured through the superclass constructor with 5 and a TransferLimitProvider built with
     * 1.
     */
    public static final class LimitRule extends ComparisonRule {
        public final AmountFormController outer;

        public LimitRule(AmountFormController amountFormController) {
            this.outer = amountFormController;
            super(5, new TransferLimitProvider(1));
        }

        @Override
        public final void onViolation(Comparable comparable, Comparable comparable2) {
            BigDecimal bigDecimal = (BigDecimal) comparable;
            BigDecimal bigDecimal2 = (BigDecimal) comparable2;
            // A violation is signalled by throwing, so the code that runs the rule receives an
            // exception rather than a return value.
            throw new AmountLimitMessage(this);
        }
    }

    /**
     * Same pattern as LimitRule, but it is configured with 2 and a LimitProvider built with 2, and
     * it reports an AmountMinimumMessage.
     */
    public static final class MinimumRule extends ComparisonRule {
        public final AmountFormController outer;

        public MinimumRule(AmountFormController amountFormController) {
            this.outer = amountFormController;
            super(2, new LimitProvider(2));
        }

        @Override
        public final void onViolation(Comparable comparable, Comparable comparable2) {
            BigDecimal bigDecimal = (BigDecimal) comparable;
            BigDecimal bigDecimal2 = (BigDecimal) comparable2;
            throw new AmountMinimumMessage(this);
        }
    }
}
