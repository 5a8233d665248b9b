/*
 * Text binding whose required and label methods go through TextBinding's validator adders and
 * return this binding. Its input is configured for email-address text without suggestions.
 */
package app.binding;

import android.text.InputType;

import numberinput.InputConfig;
import numberinput.InputConfigurer;

public class ChainedTextBinding extends TextBinding {

    @Override
    public final Binding required() {
        // TextBinding's addNoLabelValidator calls addLabelValidator(null), which dispatches back
        // to the override below and then to TextBinding. The result is one unlabelled
        // TextValidator inserted at index 0.
        super.addNoLabelValidator();
        return this;
    }

    @Override
    public final Binding requiredWithLabel(String label) {
        super.addLabelValidator(label);
        return this;
    }

    @Override
    public final ValueBinding withNoLabel() {
        super.addNoLabelValidator();
        return this;
    }

    @Override
    public final ValueBinding withLabel(String label) {
        super.addLabelValidator(label);
        return this;
    }

    @Override
    public final TextBinding addNoLabelValidator() {
        super.addNoLabelValidator();
        return this;
    }

    @Override
    public final TextBinding addLabelValidator(String label) {
        super.addLabelValidator(label);
        return this;
    }

    @Override
    public InputConfigurer getValueType() {
        // Each call builds a new InputConfig.
        return new InputConfig(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }
}
