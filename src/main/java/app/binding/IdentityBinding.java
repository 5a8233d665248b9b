/*
 * Binding that passes values through unchanged: both conversions cast to OBJECT and return the
 * argument. A subclass can override toInputValue(OBJECT) or fromInputValue(OBJECT) to change only
 * one direction.
 */
package app.binding;

import app.observable.PersistentValue;

import java.io.Serializable;

/**
 * Binding whose input value is the bound value itself.
 */
public class IdentityBinding<OBJECT extends Serializable> extends ValueBinding {

    @Override
    public final ObservableProperty createInputProperty(PersistentValue errorHolder) {
        return new ObservableProperty<>(errorHolder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Serializable toInputValue(Object value) {
        // The detour through Serializable lets an Object be cast to OBJECT; erasure means no check
        // against OBJECT happens here.
        return toInputValue((OBJECT) (Serializable) value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object toValue(Serializable inputValue) {
        return fromInputValue((OBJECT) inputValue);
    }

    public OBJECT toInputValue(OBJECT t) {
        return t;
    }

    public OBJECT fromInputValue(OBJECT t) {
        return t;
    }
}
