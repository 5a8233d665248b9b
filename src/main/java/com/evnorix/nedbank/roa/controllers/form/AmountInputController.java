/*
 * Decimal amount input for TransferFormController. Making the input required also attaches an
 * AmountLimitValidator and stores it on the owner, and accepts lets through only required checks
 * and that stored limit validator.
 */
package com.evnorix.nedbank.roa.controllers.form;

import amount.ConstantAmount;
import app.binding.DecimalBinding;
import binding.FieldBinding;
import app.binding.ValueBinding;
import context.SessionScope;
import decimal.DecimalInput;
import numberinput.InputConfig;
import java.math.BigDecimal;
import app.config.SessionController;
import validation.ComparisonRule;
import validation.RequiredValidator;
import validation.ValueValidator;

public final class AmountInputController extends DecimalBinding {
    public final TransferFormController owner;
    public final SessionController session;

    public AmountInputController(TransferFormController transferFormController, SessionScope scope, SessionController sessionController) {
        super(scope);
        this.owner = transferFormController;
        this.session = sessionController;
    }

    @Override
    public final FieldBinding require(String str) {
        // Adds the base required check first, then the limit validator, which replaces any earlier
        // one stored on the owner.
        super.requireWith(str);
        AmountLimitValidator limitValidator = new AmountLimitValidator(new ConstantAmount(1), str);
        this.owner.limitValidator = limitValidator;
        addValidator(limitValidator, 1);
        return this;
    }

    @Override
    public final boolean accepts(ValueValidator<BigDecimal> validator) {
        // Any comparison rule that is not equal to the owner's current limitValidator is refused,
        // and so is every other kind of validator.
        return validator instanceof RequiredValidator || validator instanceof ComparisonRule && validator.equals(this.owner.limitValidator);
    }

    @Override
    public final InputConfig createInputConfig() {
        // The input format follows the session locale.
        return DecimalInput.inputConfig(this.session.locale, 9, 2, true);
    }

    @Override
    public final ValueBinding requireWith(String str) {
        // Same steps as require; calling either method again creates and stores a new limit
        // validator.
        super.requireWith(str);
        AmountLimitValidator limitValidator = new AmountLimitValidator(new ConstantAmount(1), str);
        this.owner.limitValidator = limitValidator;
        addValidator(limitValidator, 1);
        return this;
    }
}
