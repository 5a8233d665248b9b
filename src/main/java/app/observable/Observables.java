package app.observable;

import app.cache.LoadResult;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Subscriptions of an owner to observable values. While the owner is started each entry's listener
 * is registered with its value; stopping removes them all. Starting, stopping and subscribing are
 * queued and run in order, one after the other.
 */
public abstract class Observables {

	/** The subscriptions, by key. */
	public final LinkedHashMap<Object, Entry> entries = new LinkedHashMap<>();

	/** Tasks waiting for the ones before them to finish. */
	public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

	/** True between start and stop. */
	public boolean active;

	/** True while the queue is being worked off. */
	public boolean running;

	/** Runs the task now, or after the tasks queued before it. */
	public final void enqueue(final Runnable task) {
		queue.add(task);
		// A task enqueued while another runs only joins the queue. The loop below runs it next,
		// with no nesting.
		if (running) return;
		running = true;
		try {
			Runnable next;
			while ((next = queue.poll()) != null) {
				next.run();
			}
		} finally {
			// If a task throws, the tasks behind it stay queued until the next enqueue.
			running = false;
		}
	}

	public final void start() {
		enqueue(new Runnable() {
			@Override
			public final void run() {
				// A second start before a stop does nothing.
				if (active) return;
				active = true;
				// The loop runs over a copy, so the map may change while listeners are attached.
				for (final Entry entry : new ArrayList<>(entries.values())) {
					entry.attach();
				}
			}
		});
		// Tasks from startAll are queued after the start task and run after it.
		startAll();
	}

	public final void stop() {
		enqueue(new Runnable() {
			@Override
			public final void run() {
				if (!active) return;
				active = false;
				for (final Entry entry : new ArrayList<>(entries.values())) {
					entry.detach();
				}
			}
		});
		stopAll();
	}

	/** Enqueues what starts with the owner; nothing here. */
	public void startAll() {
	}

	/** Enqueues what stops with the owner; nothing here. */
	public void stopAll() {
	}

	/** Puts the entry under the key, in place of any earlier one. */
	public final void subscribe(final Object key, final Entry entry) {
		// This is not queued itself. It reaches here through a SubscribeTask on the queue.
		final Entry old = entries.put(key, entry);
		if (active) {
			// The old entry is detached only while active. Stopped entries have no listener
			// registered.
			if (old != null) old.detach();
			entry.attach();
		}
	}

	/** Removes the subscription under the key. */
	public final void unsubscribe(final Object key) {
		enqueue(new Runnable() {
			@Override
			public final void run() {
				final Entry entry = entries.remove(key);
				// Removing a key that is absent does nothing.
				if (entry != null && active) entry.detach();
			}
		});
	}

	/** A listener and the value it listens to. */
	public static class Entry implements Serializable {
		private static final long serialVersionUID = 2817401736583312049L;

		public final EventListener subscription;
		public final EventValue value;

		@SuppressWarnings("rawtypes")
		public Entry(final EventListener subscription, final EventValue value) {
			this.subscription = subscription;
			this.value = value;
		}

		@SuppressWarnings("unchecked")
		public final void attach() {
			// A null value makes attach and detach do nothing.
			if (value != null) value.addListener(subscription);
		}

		@SuppressWarnings("unchecked")
		public final void detach() {
			if (value != null) value.removeListener(subscription);
		}
	}

	/** A listener subscribed to one value for as long as its owner is started. */
	public abstract class ValueCallback<T> implements EventListener<T> {
		public final Object key;

		public ValueCallback(final EventValue<T> value) {
			this(null, value);
		}

		public ValueCallback(final Object key, final EventValue<T> value) {
			// Without a key the callback is its own key, so every callback is a separate
			// subscription.
			this.key = key != null ? key : this;
			// Queued, so it takes effect after the tasks ahead of it. While stopped, the entry is
			// only stored.
			enqueue(new SubscribeTask(Observables.this, this.key, new Entry(this, value)));
		}

		/** Ends this subscription. */
		public final void unbind() {
			// Called from onChanged, the removal is queued behind the task now running.
			Observables.this.unsubscribe(key);
		}
	}

	/**
	 * Listener of a loading result: once it is finished, {@link #onFinished} runs and then
	 * {@link #onError} or {@link #onSuccess}.
	 */
	public abstract class ResultCallback<T> extends ValueCallback<LoadResult<T>> {

		public ResultCallback(final EventValue<LoadResult<T>> value) {
			super(value);
		}

		public ResultCallback(final Object key, final EventValue<LoadResult<T>> value) {
			super(key, value);
		}

		public abstract void onSuccess(T value);

		public void onError(final Exception error) {
		}

		public void onFinished() {
		}

		@Override
		public void onChanged(final EventValue<LoadResult<T>> source) {
			final LoadResult<T> result = source == null ? null : source.getValue();
			// A missing or unfinished result is ignored until the final one arrives.
			if (result == null || !result.isFinished()) return;
			onFinished();
			// An error wins over any value in the same result.
			if (result.error != null) {
				onError(result.error);
			} else {
				onSuccess(result.value);
			}
		}
	}

	/** The same as {@link ResultCallback}. */
	public abstract class Callback<T> extends ResultCallback<T> {
		public Callback(final EventValue<LoadResult<T>> value) {
			super(value);
		}
	}
}
