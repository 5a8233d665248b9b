package app.binding;

import app.binding.TextValue;
import app.observable.PersistentValue;
import validation.ValidationException;

/**
 * Base binding for number values that are edited as text.
 *
 * @param <T> the number type
 */
public abstract class NumberBinding<T extends Number & Comparable<T>, SELF extends NumberBinding<T, SELF>>
        extends ValueBinding<T, TextValue, SELF> {

    private static final long serialVersionUID = 4622756437665542391L;

    @Override
    public final ObservableProperty<TextValue> createInputProperty(PersistentValue<ValidationException> errorHolder) {
        return new ObservableProperty<TextValue>(errorHolder);
    }

}
