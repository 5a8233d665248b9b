package app.profile;

import app.model.AvailabilityRule;
import app.observable.ObservableValue;

/**
 * What the profile menu watches of the client's accounts where the limits or the show-hide
 * feature is switched on.
 */
public final class AccountListCache {

	/**
	 * Never instantiated; it only holds the nested type.
	 */
	private AccountListCache() {
	}

	/**
	 * A slot that holds the menu entry to open when the client's accounts call for it (for
	 * instance when none is shown); the menu's ShowHideObserver opens the entry's task. It holds
	 * none until it is set.
	 */
	public static final class HasVisibleItems extends ObservableValue<AvailabilityRule> {
		public HasVisibleItems() {
			// Null until set, so nothing opens before an entry is put in the slot.
			super(null);
		}
	}
}
