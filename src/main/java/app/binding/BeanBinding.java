/*
 * Binds named properties of a serializable bean to ValueBinding fields. bindProperty wraps the
 * bean and property name in a BeanPropertyHolder, records the field and passes both to the field's
 * bind, which also loads the current property value into the field. commit validates every
 * recorded field before any field writes. A failing check therefore leaves the bean unchanged.
 */
package app.binding;

import app.context.ServiceContext;
import app.core.PropertyAccess;
import app.resources3.LocalizedException;

import java.io.Serializable;
import java.util.ArrayList;

import validation.ValidationException;

public final class BeanBinding<BEAN extends Serializable> extends PropertyBinding {

    private static final long serialVersionUID = -5582675752239415208L;

    public final BEAN bean;

    public BeanBinding(ServiceContext context, BEAN bean) {
        super(context);
        this.bean = bean;
    }

    /** The fields bound so far, in the order they were bound. */
    public final ArrayList<ValueBinding> fields = new ArrayList<>();

    @Override
    public final void bindProperty(String propertyName, ValueBinding field) {
        BeanPropertyHolder targetProxy = new BeanPropertyHolder<>(propertyName, this.bean);
        // Binding the same field twice records it twice, so commit validates it twice and writes
        // it twice.
        fields.add(field);
        field.bind(context, targetProxy);
    }

    /** Checks every bound field, then writes the value of each into the bean. */
    public final void commit() throws ValidationException {
        // The first ValidationException ends commit before the second loop, so no field writes to
        // the bean when any field fails.
        for (ValueBinding field : fields) {
            field.validate();
        }
        for (ValueBinding field : fields) {
            field.commit();
        }
    }

    public static final class BeanPropertyHolder<T> implements Serializable, ValueHolder<T> {

        private static final long serialVersionUID = -2308216023731676683L;

        public final Serializable bean;
        public final String propertyName;

        public BeanPropertyHolder(String propertyName, Serializable bean) {
            this.bean = bean;
            this.propertyName = propertyName;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T getValue() {
            try {
                // Erasure makes this cast unchecked here, so a value of the wrong type only fails
                // later, where the caller uses it.
                return (T) PropertyAccess.get(bean, propertyName);
            } catch (Exception e) {
                // Every reflective failure, whether checked or not, reaches the caller wrapped by
                // LocalizedException.
                throw LocalizedException.wrap(e);
            }
        }

        @Override
        public final void setValue(T value) {
            try {
                PropertyAccess.set(bean, value, propertyName);
            } catch (Exception e) {
                throw LocalizedException.wrap(e);
            }
        }

    }
}
