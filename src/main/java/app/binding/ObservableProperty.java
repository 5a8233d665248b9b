/*
 * Input value of a binding, carrying the holder where that input's validation error is kept.
 */
package app.binding;

import app.observable.PersistentValue;
import validation.ValidationException;

import java.io.Serializable;

public final class ObservableProperty<T extends Serializable> extends PersistentValue<T> implements HasErrorHolder {

    private static final long serialVersionUID = -4892003988523274783L;

    public final PersistentValue<ValidationException> errorHolder;

    public ObservableProperty() {
        // This constructor makes a private holder, unlike the other one, which shares the holder
        // it is given.
        this.errorHolder = new PersistentValue<ValidationException>();
    }

    public ObservableProperty(PersistentValue<ValidationException> errorHolder) {
        // TextBinding, NumberBinding and IdentityBinding pass their binding's error value here, so
        // the binding and its input read one error.
        this.errorHolder = errorHolder;
    }

    @Override
    public final PersistentValue getErrorHolder() {
        return errorHolder;
    }

}
