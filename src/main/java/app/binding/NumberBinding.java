package app.binding;

import app.input.InputText;
import app.observable.PersistentValue;
import app.validation.ValidationException;

/**
 * Base binding for number values that are edited as text.
 *
 * @param <T> the number type
 */
public abstract class NumberBinding<T extends Number & Comparable<T>, SELF extends NumberBinding<T, SELF>>
        extends ValueBinding<T, InputText, SELF> {

    private static final long serialVersionUID = 4622756437665542391L;

    @Override
    public final ObservableProperty<InputText> createInputProperty(PersistentValue<ValidationException> errorHolder) {
        return new ObservableProperty<InputText>(errorHolder);
    }

}
