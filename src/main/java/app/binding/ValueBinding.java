/*
 * Base of the bindings between a typed value and an input value kept in an ObservableProperty.
 * Subclasses supply the conversions, either by overriding toInputValue/toValue or the
 * decode/encode pair those fall back to. bind stores the context and target holder and, when a
 * holder is given, loads its value into the input. validate runs the validator list on the
 * converted input, and commit writes the converted input back through the holder. Failures go into
 * one shared error value. The observable validator list feeds anyInvalid, and required rules are
 * inserted at the front and recognised through isRequired.
 */
package app.binding;

import app.context.ContextAware;
import app.context.ServiceContext;
import app.util.LocaleParser.ConversionException;
import app.util.Logger;
import app.observable.MappedValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import app.util.AnnotationUtils;
import validation.RequiredValidator;
import validation.ValidationException;
import validation.Validator;
import validation.ValueValidator;

import numberinput.InputConfigurer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * SELF is the concrete subclass, which withLabel returns through an unchecked cast so that chained
 * calls keep the subclass type.
 */
public abstract class ValueBinding<VALUE, INPUT_VALUE extends Serializable, SELF extends ValueBinding<VALUE, INPUT_VALUE, SELF>>
        implements Binding<VALUE, INPUT_VALUE> {

    private static final long serialVersionUID = -5723181941435778888L;

    /**
     * getClass() is the runtime class, so log entries name the concrete binding.
     */
    public final Logger logger = Logger.forClass(getClass());

    public ServiceContext context;

    public ValueHolder<VALUE> targetProxy;

    /**
     * Cleared by a passing validate and by commit. Set by a failing validate or
     * validateConversion.
     */
    public final PersistentValue<ValidationException> error = new PersistentValue<>();

    /**
     * This initializer runs during ValueBinding's construction, before any subclass field is set,
     * so createInputProperty overrides must not rely on subclass fields; error is declared above
     * and is already set.
     */
    public final ObservableProperty<INPUT_VALUE> inputProperty = createInputProperty(error);

    /** The same as {@link #inputProperty}. */
    public final ObservableProperty<INPUT_VALUE> property = inputProperty;
    /**
     * Validators are changed in place on this one list instance, which anyInvalid maps.
     */
    public final ObservableValue<ArrayList<ValueValidator<VALUE>>> validators =
            new ObservableValue<ArrayList<ValueValidator<VALUE>>>(new ArrayList<ValueValidator<VALUE>>());

    public ObservableProperty<INPUT_VALUE> createInputProperty(PersistentValue<ValidationException> error) {
        return createProperty(error);
    }

    /**
     * The default delegates to decode, which throws unless overridden; a subclass overrides one of
     * the two.
     */
    public INPUT_VALUE toInputValue(VALUE value) {
        return decode(value);
    }

    /**
     * The default delegates to encode, which throws unless overridden.
     */
    public VALUE toValue(INPUT_VALUE inputValue) {
        return encode(inputValue);
    }

    /** The converters' names of the three conversions above (input property, value to input, input to value). */
    public ObservableProperty<INPUT_VALUE> createProperty(PersistentValue<ValidationException> error) {
        throw new UnsupportedOperationException(getClass().getName());
    }

    /**
     * The exception names the runtime class, which shows the subclass that lacks a conversion.
     */
    public INPUT_VALUE decode(VALUE value) {
        throw new UnsupportedOperationException(getClass().getName());
    }

    public VALUE encode(INPUT_VALUE inputValue) {
        throw new UnsupportedOperationException(getClass().getName());
    }

    /**
     * Each call adds another validator, so calling required twice leaves two required rules in the
     * list.
     */
    public SELF withNoLabel() {
        return withLabel(null);
    }

    @SuppressWarnings("unchecked")
    public SELF withLabel(String label) {
        // The raw Validator type lets label and args be set directly; a null label comes from
        // withNoLabel.
        Validator requiredValidator = new RequiredValidator<>();
        String[] args = new String[0];
        requiredValidator.label = label;
        requiredValidator.args = args;

        // Index 0 makes the required rule run before any validator already in the list.
        addValidator(requiredValidator, 0);
        return (SELF) this;
    }

    @Override
    public final ObservableProperty<INPUT_VALUE> getInputProperty() {
        return inputProperty ;
    }

    @Override
    public void validate() throws ValidationException {

        // Without validators there is nothing to check
        if (validators.getValue().isEmpty()) {
            // Also clears an earlier error, so removing every validator and validating again shows
            // no error.
            error.setValue(null);
            return;
        }

        try {
            // getValue turns any conversion exception into null, so validators see null rather
            // than the failure; validateConversion is what reports bad input.
            VALUE value = getValue();

            // Validators run in list order, and the first failure ends the loop; for example, with
            // a required rule at index 0 and empty input, only that rule reports.
            for (ValueValidator<VALUE> validator : validators.getValue()) {
                validator.check(value);
            }
            error.setValue(null);
        } catch (ValidationException e) {
            logger.e(e);
            error.setValue(e);
            throw e;
        }
    }

    @Override
    public final VALUE getValue() {
        try {
            // Every exception, not only ConversionException, is logged and read as null.
            return toValue(inputProperty.getValue());
        } catch (Exception e) {
            logger.e(e);
            return null;
        }
    }

    @Override
    public final boolean isBound() {
        // Both must be non-null; bind with a null holder sets context but leaves this false.
        return context != null && targetProxy != null;
    }

    @Override
    public final void applyValue(VALUE value) {
        // Only the input changes: nothing is validated here, and error keeps its current value.
        INPUT_VALUE inputValue = toInputValue(value);
        inputProperty.setValue(inputValue);
    }

    /** The same as {@link #applyValue}: shows the value in the input. */
    public final void update(VALUE value) {
        applyValue(value);
    }

    /**
     * Requires bind to have set targetProxy, otherwise AnnotationUtils fails.
     */
    @Override
    public final void commit() {
        // commit does not validate; BeanBinding.commit runs validate on every field first.
        AnnotationUtils.checkNotNull(targetProxy, "targetProxy is not set");
        // toValue is called directly, unlike in getValue, so a conversion failure here propagates
        // instead of writing null.
        targetProxy.setValue(toValue(inputProperty.getValue()));
        error.setValue(null);
    }

    @Override
    public final void validateConversion() throws ValidationException {
        try {
            // Only ConversionException becomes a validation error; other exceptions from toValue
            // propagate, and success leaves error as it was.
            INPUT_VALUE value = inputProperty.getValue();
            toValue(value);
        } catch (ConversionException e) {
            logger.e(e);
            ValidationException exception = new ValidationException("number.conversion.violation", new String[0]);
            error.setValue(exception);
            throw exception;
        }
    }

    @SuppressWarnings("unchecked")
    public final ValueBinding bind(ServiceContext context, BeanBinding.BeanPropertyHolder targetProxy) {
        this.context = context;
        this.targetProxy = targetProxy;

        // Validators added earlier were already attached in addValidator, so attach can run more
        // than once for the same validator.
        for (ValueValidator<VALUE> validator : validators.getValue()) {
            if (validator instanceof ContextAware) {
                ContextAware aware = (ContextAware) validator;
                aware.attach();
            }
        }

        // With a null holder, the input keeps whatever value it had.
        if (targetProxy != null) {
            AnnotationUtils.checkNotNull(this.targetProxy, "targetProxy is not set");
            // Loads the bean's current property value into the input through toInputValue.
            applyValue(this.targetProxy.getValue());
        }

        return this;
    }

    @SuppressWarnings("unchecked")
    public final void addValidator (Validator validator, int index) {
        // Attaching happens at insertion, so a validator can be context-aware before bind runs.
        if (validator instanceof ContextAware) {
            ContextAware aware = (ContextAware) validator;
            aware.attach();
        }

        // An index from 0 to the list size inserts there, and a larger one makes ArrayList throw
        // IndexOutOfBoundsException. A negative index appends.
        if (index >= 0) {
            ((ArrayList) validators.getValue()).add(index, validator);
            this.validators.setValue(validators.getValue());
        } else {
            ((ArrayList) validators.getValue()).add(validator);
            this.validators.setValue(validators.getValue());
        }
    }

    /** The same as {@link #addValidator}. */
    public final void addRule(Validator validator, int index) {
        addValidator(validator, index);
    }

    @Override
    public final ValueBinding removeRequired () {

        // Collect first so the list is not modified while it is iterated
        ArrayList<ValueValidator<VALUE>> copyValidators = new ArrayList<>();

        // isRequired is overridable, so in TextBinding this also collects TextValidators.
        for (ValueValidator<VALUE> v : validators.getValue()) {
            if (isRequired(v)) {
                copyValidators.add(v);
            }
        }

        if (!copyValidators.isEmpty()) {

            for (ValueValidator<VALUE> v : copyValidators) {
                // remove(Object) takes out the first equal element per call, and each collected
                // entry triggers one call, so duplicates all go.
                removeValidator(v);
            }
        }

        return this;
    }


    @Override
    public Binding requiredWithLabel(String label) {
        return withLabel(label);
    }

    @Override
    public Binding required() {
        return withNoLabel();
    }

    /**
     * Subclasses widen this; TextBinding also counts a TextValidator as required.
     */
    public boolean isRequired(ValueValidator<VALUE> validator) {
        return validator instanceof RequiredValidator;
    }

    public final void removeValidator(ValueValidator<VALUE> validatorToBeRemoved) {
        validators.getValue().remove(validatorToBeRemoved);
        validators.setValue(validators.getValue());
    }

    // True while any required validator is attached
    public final MappedValue anyInvalid = new MappedValue(validators) {

        @SuppressWarnings("unchecked")
        @Override
        public final Object map(Object validatorList) {
            for (ValueValidator validator : (ArrayList<ValueValidator>) validatorList) {
                if (isRequired(validator)) {
                    return Boolean.TRUE;
                }
            }
            return Boolean.FALSE;
        }
    };

    @Override
    public InputConfigurer getValueType() {
        // null means no input configuration; the text bindings override this.
        return null;
    }
}
