/*
 * Writable Property for Float values, created with a null name. set unboxes the value into the
 * abstract setValue, so a null Float throws NullPointerException.
 */
package property;

public abstract class FloatProperty<T> extends Property<T, Float> {
    protected FloatProperty()
    {
        super(null);
    }

    @Override
    public final void set(final T t, final Float value) {
        this.setValue(t, value);
    }

    public abstract void setValue(T t, final float v);
}
