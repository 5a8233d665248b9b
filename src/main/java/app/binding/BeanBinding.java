package app.binding;

import app.context.ServiceContext;
import app.core.PropertyAccess;
import app.resources3.LocalizedException;

import java.io.Serializable;

/**
 * Binds named bean properties to value bindings through reflective property access.
 */
public final class BeanBinding<BEAN extends Serializable> extends PropertyBinding {

    private static final long serialVersionUID = -5582675752239415208L;

    public final BEAN bean;

    public BeanBinding(ServiceContext context, BEAN bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    public final void bindProperty(String propertyName, ValueBinding field) {
        BeanPropertyHolder targetProxy = new BeanPropertyHolder<>(propertyName, this.bean);
        field.bind(context, targetProxy);
    }

    /**
     * Reads and writes one named property of the bean, and access failures are wrapped as
     * LocalizedException.
     */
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
                return (T) PropertyAccess.get(bean, propertyName);
            } catch (Exception e) {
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
