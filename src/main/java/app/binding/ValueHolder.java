/*
 * Reads and writes one value on behalf of a binding.
 */
package app.binding;

import java.io.Serializable;

public interface ValueHolder<T> extends Serializable {

    public T getValue();

    public void setValue(T value);
}
