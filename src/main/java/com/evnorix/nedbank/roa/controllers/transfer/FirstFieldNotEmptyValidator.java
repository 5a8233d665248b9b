/*
 * Text binding for the first of two transfer-summary fields that must not both be empty. Its
 * validator passes when either this field or the form's secondField has text. Input is limited to
 * a single line of at most 35 characters.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.TextUtils;

import binding.Binding;
import app.binding.TextBinding;
import app.binding.ValueBinding;
import numberinput.InputConfig;
import numberinput.InputConfigurer;
import validation.TextValidator;
import validation.ValidationException;
import validation.Validator;

public final class FirstFieldNotEmptyValidator extends TextBinding {
    public final TransferSummaryController form;

    public FirstFieldNotEmptyValidator(TransferSummaryController transferSummaryController) {
        this.form = transferSummaryController;
        super();
    }

    @Override
    public final Binding requiredWithLabel(String label) {
        // Both the required and the plain labelling paths attach the same either-or validator, so
        // marking the field required adds no stricter check.
        return addLabelValidator(label);
    }

    @Override
    public final InputConfigurer getValueType() {
        InputConfig inputConfig = InputConfig.createSingleLine();
        inputConfig.addMaxLength(35);
        return inputConfig;
    }

    @Override
    public final ValueBinding withLabel(String label) {
        return addLabelValidator(label);
    }

    @Override
    public final TextBinding addLabelValidator(String label) {
        Validator validator = new TextValidator() {
            @Override
            public final void validate(String value) throws ValidationException {
                // Fails only when both fields are empty. For example, an empty value with
                // secondField holding "abc" passes, while both empty raises notEmpty.violation. A
                // non-empty value always passes.
                if (TextUtils.isEmpty(value) && TextUtils.isEmpty((CharSequence) FirstFieldNotEmptyValidator.this.form.secondField.getValue())) {
                    fail(value, "notEmpty.violation");
                }
            }
        };
        validator.label = label;
        validator.args = new String[0];
        addValidator(validator, -1);
        // Returning this binding lets label calls chain on it.
        return this;
    }
}
