/*
 * Writable Property for Integer values, created with a null name. set unboxes the value into the
 * abstract setValue, so a null value throws NullPointerException.
 */
package property;

public abstract class IntProperty<T> extends Property<T, Integer> {

    protected IntProperty()
    {
        super(null);
    }

    @Override
    public final void set(final T t, final Integer value) {
        setValue(t, (int) Integer.valueOf(value));
    }

    public abstract void setValue(T t, final int v);
}
