package ui.controllers;

import app.cache.LoadResult;
import app.context.ServiceContext;
import app.observable.EventListener;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.SubscribeTask;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Subscriptions and child controllers of a controller.
 * Starting and stopping the children is enqueued together with the parent.
 */
public final class ChildControllers extends Observables implements Serializable {

	private static final long serialVersionUID = -6783640285438218764L;

	public static final int NONE = 0;

	public ChildControllers(final BaseController controller) {
		// LinkedHashSet keeps children unique and starts them in the order they were added.
		children = new LinkedHashSet<>();
		parent = controller;
	}

// enqueue on start and stop

	/** Enqueue the start of every child controller. */
	@Override
	public final void startAll() {
		// Only enqueued, so children start after the parent's own start step has finished.
		for (final Controller<?, ?> controller : children) {
			enqueue(new StartChildTask(controller));
		}
	}

	/**
	 * Enqueue the stop of every child controller; a load whose owner stops (its screen goes) before
	 * it finishes gives back its hold.
	 */
	@Override
	public final void stopAll() {
		enqueue(() -> {
			for (final Entry entry : new java.util.ArrayList<>(entries.values())) {
				if (entry.subscription instanceof LoadObserver) {
					((LoadObserver<?>) entry.subscription).release();
				}
			}
		});
		for (final Controller<?, ?> controller : children) {
			enqueue(new StopChildTask(controller));
		}
	}

	public final void addChild(final Controller controller) {
		children.add(controller);
		// The new child starts only if the group is still active when the queue reaches it.
		enqueue(new StartIfActiveTask(this, controller));
	}

	/** Ends the subscriptions made under the name. */
	public final void removeByName(final Object name) {
		unsubscribe(name);
	}

	public final void removeChild(final Controller controller) {
		children.remove(controller);
		// Removal is immediate, but the stop is deferred and depends on the group still being
		// active then.
		enqueue(new StopIfActiveTask(this, controller));
	}

	public abstract class Subscription<T> implements Serializable, EventListener<T> {
		private static final long serialVersionUID = -4590077738181616876L;

		public final Serializable key;

		public Subscription(final EventValue<T> parent) {
			// Each SerialKey is a distinct object, so every subscription made this way gets a
			// unique key.
			this(new SerialKey(), parent);
		}

		/** Remove this subscription from the owner. */
		public final void unbind() {
			ChildControllers.this.unsubscribe(key);
		}

		public Subscription(final Serializable key, final EventValue<T> parent) {
			this.key = key;
			final SavedEntry entry = new SavedEntry(this, parent);
			// Subscribing is enqueued, so events are not delivered until the queue runs the task.
			enqueue(new SubscribeTask(ChildControllers.this, key, entry));
		}
	}

	public abstract class ValueSubscription<T extends Object> extends Observables.ValueCallback<T> {
		public ValueSubscription(final EventValue<T> parent) {
			super(parent);
		}
		public ValueSubscription(final Object context, final EventValue<T> parent) {
			super(context, parent);
		}
	}

	/** A {@link Subscription} under the name the loan screens' listeners use. */
	public abstract class OnChange<T> extends Subscription<T> {
		public OnChange(final EventValue<T> parent) {
			super(parent);
		}
	}

	/** A {@link ValueSubscription} under the name the Apply screen's section observer uses. */
	public abstract class EventSubscription<T> extends ValueSubscription<T> {
		public EventSubscription(final EventValue<T> parent) {
			super(parent);
		}
	}

	/** A {@link ValueSubscription} under the name the loan screens' listeners use. */
	public abstract class OnValue<T> extends ValueSubscription<T> {
		public OnValue(final EventValue<T> parent) {
			super(parent);
		}
	}

	/**
	 * Observes a loading result: holds the context while loading, then reports the error
	 * to the parent controller or passes the value to {@link #onSuccess}.
	 *
	 * @param <T> value type contained in the {@link LoadResult}
	 */
	/** A {@link LoadObserver} whose success is {@link #onResponse}. */
	public abstract class RequestObserver<T> extends LoadObserver<T> {
		public RequestObserver(final EventValue<LoadResult<T>> parent) {
			super(parent);
		}

		public abstract void onResponse(T value);

		@Override
		public final void onSuccess(final T value) {
			onResponse(value);
		}
	}

	public abstract class LoadObserver<T> extends Observables.ResultCallback<T> {

		public boolean loading;
		public boolean finished;

		@SuppressWarnings({"unchecked", "rawtypes"})
		public LoadObserver(final EventValue<LoadResult<T>> parent) {
			super((EventValue) parent);

			updateLoading();
		}

		public abstract void onSuccess(T value);

		public void onError(final Exception exception) {
			// A task hands its errors to the session first (ServiceTask.onError); any other
			// parent's load error reaches the session here, as a task's does.
			final Controller<?, ?> parent = ChildControllers.this.parent;
			if (parent instanceof navigation.ServiceTask || parent instanceof navigation.RequestTask
					|| !((app.controller.BaseController<?, ?>) parent.getContext()).isRetryable(exception)) {
				parent.onError(exception);
			}
		}

		/** Ends the observation: the load is done with. */
		public final void complete() {
			unbind();
		}

		/** Gives back the hold of a load whose owner stops first; watched again, it takes it again. */
		public final void release() {
			if (loading) {
				loading = false;
				ChildControllers.this.parent.getContext().decrementPending();
			}
		}

		public final void updateLoading() {
			// Acts only on a transition: loading already equal to !finished means nothing changed,
			// so each hold gets exactly one release.
			if (loading != finished) return;
			loading = !finished;

			if (loading) {
				final ServiceContext context = ChildControllers.this.parent.getContext();
				// the first hold marks the context as not idle
				synchronized (context.ready) {
					// Only the first hold flips ready to false; pendingCount is shared by all
					// observers on this context.
					if (context.pendingCount++ == 0) {
						context.ready.setValue(Boolean.FALSE);
					}
				}
			}
			else {
				// Releases the hold taken when loading began.
				ChildControllers.this.parent.getContext().decrementPending();
			}
		}

		@Override
		public final void onChanged(final EventValue<LoadResult<T>> valueSource) {
			if (valueSource == null) return;
			final LoadResult<T> result = valueSource.getValue();
			if (result == null) return;
			// The loading state is updated before the callbacks run, so the hold is released even
			// if onSuccess or onError throws.
			finished = result.isFinished();
			updateLoading();
			if (!finished) return;
			onFinished();
			final Exception exception = result.error;
			if (exception != null) {
				onError(exception);
			}
			else {
				onSuccess(result.value);
			}
		}
	}

	/** The {@link LoadObserver} under the name some callers use: an error goes to the parent. */
	public abstract class ResultCallback<T> extends LoadObserver<T> {
		public ResultCallback(final EventValue<LoadResult<T>> parent) {
			super(parent);
		}
	}

	/** A {@link LoadObserver} whose value arrives at {@link #onResult}. */
	public abstract class OnResult extends LoadObserver<Object> {
		@SuppressWarnings({"unchecked", "rawtypes"})
		public OnResult(final EventValue parent) {
			super(parent);
		}

		public abstract void onResult(Object value);

		@Override
		public final void onSuccess(final Object value) {
			onResult(value);
		}
	}

	/** Unique key of a subscription. */
	public static final class SerialKey implements Serializable {
		private static final long serialVersionUID = -4590077738181516876L;
	}

	public static final class SavedEntry extends Entry {
		private static final long serialVersionUID = 5196746403866301232L;
		public <T> SavedEntry(final Subscription<T> subscription, final EventValue<T> parent) {
			super(subscription, parent);
		}
	}

	public Collection<Controller<?, ?>> children;

	public Controller<?, ?> parent;

// serialize / deserialize

	/**
	 * Restores the parent controller, the saved subscription entries and the children.
	 */
	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		// Mirrors writeObject: the parent, then a count with that many entries, then the children.
		parent = (Controller) ois.readObject();
		int count = ois.readInt();
		while (count-- > 0) {
			final SavedEntry entry = (SavedEntry) ois.readObject();
			entries.put(((Subscription) entry.subscription).key, entry);
		}
		children = (Collection<Controller<?, ?>>) ois.readObject();
	}

	/**
	 * Writes the parent controller, the saved subscription entries and the children.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.writeObject(parent);
		ArrayList<SavedEntry> entries = new ArrayList<>();
		// Only SavedEntry instances are written; other entries are lost on save and restore.
		for (final Object k : this.entries.keySet()) {
			final Entry entry = this.entries.get(k);
			if (entry instanceof SavedEntry) {
				entries.add((SavedEntry) entry);
			}
		}
		oos.writeInt(entries.size());
		for (final SavedEntry entry : entries) {
			oos.writeObject(entry);
		}
		oos.writeObject(children);
	}

}
