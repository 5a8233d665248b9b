/*
 * Builds a text input field for a reference on an international payment request; the label, length
 * cap and field name come from the caller. buildInput creates a text binding whose input accepts
 * one line that matches a character pattern, up to maxLength. It adds an empty-value validator
 * keyed by the field name and registers the binding under the label.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.method.SingleLineTransformationMethod;
import app.binding.Binding;
import app.binding.TextBinding;
import com.evnorix.nedbank.roa.controllers.form.InputFieldController;
import numberinput.InputConfigurer;
import numberinput.PatternInputConfig;
import payment.InternationalPaymentRequest;
import app.config.SessionController;
import widgets.InputView;

public final class ReferenceInputForm extends InputFieldController<InternationalPaymentRequest>
{
    public final TransferAmountController owner;
    public final String label;
    public final int maxLength;
    public final String fieldName;

    /**
     * @param controller  The host.
     * @param observables The session controller.
     * @param request     The payment request.
     * @param key         The payment key.
     */
    public ReferenceInputForm(final TransferAmountController controller,
                              final SessionController observables,
                              final InternationalPaymentRequest request,
                              final String key,
                              final String label,
                              final int maxLength,
                              final String fieldName)
    {
        super(observables, request, key);
        this.owner = controller;
        this.label = label;
        this.maxLength = maxLength;
        this.fieldName = fieldName;
    }

    @Override
    public final String getLabelText()
    {
        return label;
    }

    @Override
    public final Binding<String, InputView> buildInput()
    {
        // A local class, so the input config can read maxLength from the enclosing instance when
        // the config is built.
        final class ReferenceValueType extends TextBinding
        {
            @Override
            public final InputConfigurer createInputConfig()
            {
                // The lookahead rejects any text with two spaces in a row. The character class
                // limits each character to letters, digits, spaces and the listed punctuation.
                final PatternInputConfig inputConfig = new PatternInputConfig("^(?!.*  .*)[a-zA-Z0-9-() ]*$");
                inputConfig.transformationMethod = SingleLineTransformationMethod.getInstance();
                inputConfig.limitLength(maxLength);

                return inputConfig;
            }
        }

        final TextBinding value = new ReferenceValueType();
        // Example: a fieldName of "reference" gives the validator key "empty_reference".
        value.addLabelValidator("empty_" + fieldName);
        inputs.register(label, value);
        return value;
    }
}
