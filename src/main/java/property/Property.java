/*
 * Named accessor for a value of type V on an object of type T. Subclasses must implement get. set
 * throws UnsupportedOperationException naming the property unless a subclass overrides it.
 */
package property;

public abstract class Property<T,V> {

    public final String name;

    public Property(final String name) {
        this.name = name;
    }

    public abstract V get(T t);

    public void set(T t, V v) {
        throw new UnsupportedOperationException("Property " + name + " is read-only");
    }
}
