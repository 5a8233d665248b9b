package app.property;

import app.observable.PersistentValue;

import java.io.Serializable;

/**
 * A property of a view's model: an observable value that a {@link Binding} keeps in step with
 * another property.
 */
public class ValueProperty<T extends Serializable> extends PersistentValue<T> {
	private static final long serialVersionUID = 1L;

	/**
	 * Adds no behaviour to PersistentValue; only the type differs.
	 */
	public ValueProperty() {
		super();
	}

	public ValueProperty(final T init) {
		super(init);
	}
}
