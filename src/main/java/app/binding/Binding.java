/*
 * Two-way binding between a typed value and a serializable input value held in an observable
 * property. It covers conversion checks, validation, writing to its target, and adding or removing
 * the required rule.
 */
package app.binding;

import validation.ValidationException;
import app.observable.ValueSource;

import numberinput.InputConfigurer;

import java.io.Serializable;

public interface Binding<VALUE, INPUT_VALUE extends Serializable> extends Serializable, ValueSource<VALUE> {

    boolean isBound();

    void applyValue(VALUE value);

    void commit();

    void validate() throws ValidationException;

    void validateConversion() throws ValidationException;

    ObservableProperty<INPUT_VALUE> getInputProperty();

    @Override
    VALUE getValue();

    InputConfigurer getValueType();

    ValueBinding removeRequired ();

    Binding<VALUE, INPUT_VALUE> required ();

    Binding<VALUE, INPUT_VALUE> requiredWithLabel(String label);

}
