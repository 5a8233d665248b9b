package app.binding;

import android.text.InputType;

import app.util.Encodings;
import app.binding.TextValue;
import app.binding.BufferValue;
import app.observable.PersistentValue;
import validation.TextValidator;
import validation.Validator;
import validation.ValueValidator;

import numberinput.InputConfig;
import numberinput.InputConfigurer;

import java.io.Serializable;

/**
 * String binding whose input is an TextValue, where required adds a TextValidator, not a
 * RequiredValidator.
 */
public class TextBinding extends ValueBinding {

    private static final long serialVersionUID = 909285430327500090L;

    @Override
    public Binding required() {
        return addNoLabelValidator();
    }

    /** The TextValidator that required adds is this binding's required rule. */
    @Override
    public boolean isRequired(ValueValidator validator) {
        return validator instanceof TextValidator || super.isRequired(validator);
    }

    @Override
    public final ObservableProperty createInputProperty(PersistentValue errorHolder) {
        return new ObservableProperty<>(errorHolder);
    }

    @Override
    public Binding requiredWithLabel(String label) {
        return addLabelValidator(label);
    }

    /** The same as {@link #required()}, as the older validators spell it; the binding itself. */
    public TextBinding require() {
        required();
        return this;
    }

    /** The same as {@link #requiredWithLabel}, as the older validators spell it; the binding itself. */
    public TextBinding require(String label) {
        requiredWithLabel(label);
        return this;
    }

    /** The same as {@link #requiredWithLabel}. */
    public Binding required(String label) {
        return requiredWithLabel(label);
    }

    /** The field may stay empty: its required rule is taken off. */
    public ValueBinding optional() {
        return removeRequired();
    }

    /** The same as {@link #optional()}; the label is that of the required rule taken off. */
    public ValueBinding optional(String label) {
        return removeRequired();
    }

    @Override
    public Serializable toInputValue(Object value) {
        return toInputValue((String) value);
    }

    @Override
    public Object toValue(Serializable inputValue) {
        return toValue((TextValue) inputValue);
    }

    public BufferValue toInputValue (String text) {
        return BufferValue.of(text);
    }

    public String toValue(TextValue inputValue) {
        String text = Encodings.cast(inputValue);
        return text;
    }

    @Override
    public InputConfigurer getValueType() {
        return new InputConfig(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    @Override
    public ValueBinding withNoLabel() {
        return addNoLabelValidator();
    }

    @Override
    public ValueBinding withLabel(String label) {
        return addLabelValidator(label);
    }

    public TextBinding addNoLabelValidator() {
        // A null label means the validator has no label.
        return addLabelValidator(null);
    }

    public TextBinding addLabelValidator(String label) {
        Validator validator = new TextValidator();
        String[] args = new String[0];
        validator.label = label;
        validator.args = args;
        // Index 0 puts this check ahead of the others already added.
        addValidator(validator, 0);
        return this;
    }

}
