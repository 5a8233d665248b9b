package app.binding;

import app.context.ServiceContext;

import java.io.Serializable;

/**
 * Binds value bindings to named properties of a form model.
 */
public abstract class PropertyBinding implements Serializable {

    private static final long serialVersionUID = 3915274012476305611L;

    public final ServiceContext context;

    public PropertyBinding(ServiceContext context) {
        this.context = context;
    }

    /** Lets the field read and write the named property. */
    public abstract void bindProperty(String propertyName, ValueBinding field);

    /** The same as {@link #bindProperty}, for a text field. */
    public final void bindText(String propertyName, Binding field) {
        // The field must also be a ValueBinding, or the cast throws ClassCastException.
        bindProperty(propertyName, (ValueBinding) field);
    }

    /** The same as {@link #bindProperty}. */
    public final void bind(String propertyName, ValueBinding field) {
        bindProperty(propertyName, field);
    }
}
