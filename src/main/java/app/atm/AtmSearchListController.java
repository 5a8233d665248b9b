/*
 * List controller in search mode: a selectedFilter of 0 adds no extra first-row padding, and
 * AtmListView shows a search field only for this type.
 */
package app.atm;

import app.observable.PersistentValue;

public final class AtmSearchListController
extends AtmListController
{
	public AtmSearchListController(final NavigationHost host) {
		super(host, new PersistentValue<>(0));
	}

}
