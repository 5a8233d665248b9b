package app.profile;

import app.observable.ObservableValue;

/**
 * An item slot of a menu that holds no entry: it shows no row but keeps the place of an entry
 * that is switched off, so that the other entries stay in their order.
 */
public final class App7InvisibleItem<T> extends ObservableValue<T> {
	public App7InvisibleItem() {
		// Always holds null.
		super(null);
	}
}
