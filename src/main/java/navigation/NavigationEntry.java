package navigation;

import app.controller.BaseController;
import app.observable.BooleanValue;

import java.io.Serializable;

/**
 * An entry of a navigation menu: its title names its text and icon, an optional flag enables it,
 * and it creates the task that opens when it is chosen.
 *
 * @param <ZC> context the task is created for
 * @param <RES> result of the task
 * @param <SELF> the entry's own type
 */
public class NavigationEntry<ZC, RES, SELF> implements Serializable {
	private static final long serialVersionUID = -2716018847340361772L;

	/** Key of the entry: its text and its icon ({@code icon_menu_<title>}) are found by it. */
	public final String title;

	/** Enables the entry while it holds TRUE; null means always enabled. */
	public final BooleanValue supplier;

	/** The task of an entry made for a task that already exists, else null. */
	public final ServiceTask task;

	public boolean selected;

	public NavigationEntry(final String title) {
		// The cast chooses between the two two-argument constructors, since a bare null would be
		// ambiguous.
		this(title, (BooleanValue) null);
	}

	public NavigationEntry(final String title, final BooleanValue supplier) {
		this.title = title;
		this.supplier = supplier;
		this.task = null;
	}

	public NavigationEntry(final String title, final ServiceTask task) {
		this.title = title;
		// An entry made for a task has no supplier, so it is always enabled.
		this.supplier = null;
		this.task = task;
	}

	/** The same as {@link #supplier}. */
	public final BooleanValue getAvailability() {
		return supplier;
	}

	public boolean isEnabled() {
		// Only Boolean.TRUE enables; a supplier holding null or FALSE disables the entry.
		return supplier == null || Boolean.TRUE.equals(supplier.getValue());
	}

	/** The task that opens when the entry is chosen. */
	public ServiceTask createTask(final BaseController context) {
		// This gives the same task on every call, or null for entries built without one;
		// FlowController.selectEntry then does nothing.
		return task;
	}

	@Override
	public String toString() {
		// This gives the key, not the text shown to the user.
		return title;
	}
}
