package navigation;

import app.context.ActivityContext;
import com.evnorix.zendroid.views.ControllerView;
import app.observable.PersistentValue;

import com.evnorix.zendroid.views.Selectable;

import java.util.ArrayList;

import ui.controllers.BaseController;
import ui.controllers.ControllerObserver;

/**
 * A stack of controllers of which the top one is shown. Pushed controllers are children of the
 * stack, so they run while it runs; a popped one is stopped. {@link #requested} carries each task
 * that asks to be shown; the flow that owns the stack decides how it goes on the stack.
 */
public abstract class StackController<ZC extends app.controller.BaseController, VC extends ActivityContext> extends BaseController<ZC, VC> {
	private static final long serialVersionUID = -1493207617723958310L;

	/** The controllers, bottom first. */
	public final ArrayList<ControllerObserver> entries = new ArrayList<>();

	/** The shown controller; set again on every push and pop, null when the stack is empty. */
	public final PersistentValue<ControllerObserver> current = new PersistentValue<>();

	/** True while the last change was a pop, so the view goes back. */
	public boolean popping;

	/** The task that asked last to be shown. */
	public final PersistentValue<NavigationTask> requested = new PersistentValue<>();

	public StackController(final ZC context) {
		super(context);
	}

	/** The view that shows the top controller. */
	public abstract ControllerView createItemView(ActivityContext context);

	public abstract Selectable createView(ActivityContext context);

	/** Asks for the task to be shown; the index is the back-stack position the caller meant. */
	public void navigate(final NavigationTask task, final int index) {
		// The index is not read here; only the task is handed on through requested.
		requested.setValue(task);
	}

	public final ControllerObserver top() {
		// Null when the stack is empty.
		return entries.isEmpty() ? null : entries.get(entries.size() - 1);
	}

	public final int size() {
		return entries.size();
	}

	public final void push(final ControllerObserver controller) {
		entries.add(controller);
		// Adding it to children starts it along with the stack.
		children.addChild(controller);
		// popping is reset before current changes, so observers of current see a forward move.
		popping = false;
		current.setValue(controller);
	}

	/**
	 * Removes all controllers, the top first, and shows none: the controllers below are not shown
	 * on the way (their views may open tasks of their own).
	 */
	public final void clear() {
		// Both are set before anything is removed: observers of current see one change to null,
		// never a controller below the top.
		popping = true;
		current.setValue(null);
		while (!entries.isEmpty()) {
			// Removing a controller from children stops it.
			children.removeChild(entries.remove(entries.size() - 1));
		}
	}

	/** Removes the top controller; false when there was none. */
	public final boolean pop() {
		if (entries.isEmpty()) {
			return false;
		}
		final ControllerObserver controller = entries.remove(entries.size() - 1);
		// popping is set first so the change of current shows as going back. The controller below
		// is shown before the popped one is stopped.
		popping = true;
		current.setValue(top());
		children.removeChild(controller);
		return true;
	}
}
