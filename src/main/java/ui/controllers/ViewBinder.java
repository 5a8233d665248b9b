package ui.controllers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import app.context.ActivityContext;
import app.context.ServiceContext;
import app.observable.EventListener;
import app.observable.EventValue;

import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows a controller's observers (alerts, dialogs, pickers) over the views of the controller while
 * one is attached: each observer's view goes into a dialog of the activity, and an observer ends
 * when its result is set or its dialog is cancelled.
 *
 * @param <ZC> see {@link ServiceContext}
 * @param <VC> see {@link ActivityContext}
 */
public final class ViewBinder<ZC extends ServiceContext, VC extends ActivityContext> implements Serializable {
	private static final long serialVersionUID = 3057284619022741503L;

	/** The children of the controller; each observer is one of them while it is shown. */
	public final ChildControllers children;

	/** The observers, in the order they were added. */
	public final ArrayList<ControllerObserver> observers = new ArrayList<>();

	/** The context of the attached view, null while none is attached. */
	public transient ActivityContext viewContext;

	/** Observers waiting for their view. */
	public transient ArrayList<ControllerObserver> pending = new ArrayList<>();

	/** The shown observers and their dialogs. */
	public transient HashMap<Object, Binding> bindings = new HashMap<>();

	public ViewBinder(final ChildControllers children) {
		this.children = children;
	}

	/**
	 * Field initializers do not run when an object is deserialized, so the transient lists must be
	 * remade here. viewContext stays null: nothing is attached after a read.
	 */
	private void readObject(final java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		pending = new ArrayList<>();
		bindings = new HashMap<>();
	}

	/** Shows the views of the pending observers. */
	public final void bindPending() {
		// The loop works on a copy, so pending can change while dialogs are made. Pending is
		// emptied even with no view attached, and those observers are not bound here.
		final ArrayList<ControllerObserver> list = new ArrayList<>(pending);
		pending.clear();
		for (final ControllerObserver observer : list) {
			// An observer already shown does not get a second dialog.
			if (viewContext != null && !bindings.containsKey(observer)) {
				bindings.put(observer, new Binding(observer));
			}
		}
	}

	/** Ends the observer under the key: its dialog goes and it is no longer a child. */
	public final void removeBinding(final Object key) {
		// Removes the observer from every list, then takes its dialog down, then drops it as a
		// child.
		observers.remove(key);
		pending.remove(key);
		final Binding binding = bindings.remove(key);
		if (binding != null) {
			binding.unbind();
		}
		// The key must be a Controller; every ControllerObserver is one.
		children.removeChild((Controller) key);
	}

	/** A view shown by the binder that sets up its own dialog window. */
	public interface DialogContent {
		void configureDialog(Dialog dialog);
	}

	/** A view that has something to do when its user dismisses it. */
	public interface Dismissible {
		void onDismiss();
	}

	/** The dialog of one observer. */
	public final class Binding implements EventListener<Object> {
		public final ControllerObserver key;
		public final ViewBinder<ZC, VC> viewBinder = ViewBinder.this;
		public final Selectable view;
		public final CancelableDialog dialog;
		public int lastHeight;

		@SuppressWarnings("unchecked")
		public Binding(final ControllerObserver observer) {
			key = observer;
			// Needs an attached view, since viewContext is used here.
			view = observer.createView(viewContext);
			// The attached context must be an Activity, or this cast throws ClassCastException.
			dialog = new CancelableDialog(this, (Activity) viewContext.context, view);
			// Android only accepts window features before the content is set, so this comes first.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// A DialogContent sets up the dialog itself. Any other view becomes the dialog's
			// content.
			if (view instanceof DialogContent) {
				((DialogContent) view).configureDialog(dialog);
			} else {
				dialog.setContentView(view.getView());
			}
			// Layout changes of the content go through the forwarder, so the window can follow the
			// content's height.
			view.getView().addOnLayoutChangeListener(new LayoutChangeForwarder(this));
			// Listens before the dialog shows, so a result set from then on is not missed.
			observer.getResult().addListener(this);
			dialog.show();
		}

		/** A set result ends the observer. */
		@Override
		public final void onChanged(final EventValue<Object> result) {
			// Any change ends the observer, including one to null.
			removeBinding(key);
		}

		/** Takes the dialog down; the observer stays and is shown again with the next view. */
		@SuppressWarnings("unchecked")
		public final void unbind() {
			// The listener is removed before the dialog goes, so dismissing does not end the
			// observer.
			key.getResult().removeListener(this);
			dialog.dismiss();
		}

		/** A content that changed its height gets its window laid out again. */
		public static void onLayoutChanged(final ViewBinder<?, ?>.Binding binding, final View view) {
			final Window window = binding.dialog.getWindow();
			// The window is null until the dialog has one. lastHeight starts at 0, so a height of
			// 480 relays the window once, and 480 again does nothing.
			if (window != null && binding.lastHeight != view.getHeight()) {
				binding.lastHeight = view.getHeight();
				// Sets the window's own width and height again, which makes it lay out to the new
				// content height.
				window.setLayout(window.getAttributes().width, window.getAttributes().height);
			}
		}
	}

	/** A screen body that is its own screen's view, as the confirmation screens of the settings are. */
	public interface Bindable {
	}
}
