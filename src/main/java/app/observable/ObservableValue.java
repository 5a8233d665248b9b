package app.observable;

import app.observable.EventListener;
import app.observable.EventValue;
import app.lifecycle.Releasable;
import app.util.Logger;
import app.util.MainThread;

import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Observable value supporting registration of multiple observers. Except for
 * postValue, the methods of this class must only be called from the main
 * thread.<br/>
 * <br/>
 * The version number advances with every change of the value and can be used
 * to detect updates.
 */
public class ObservableValue<T> implements EventValue<T> {

	/**
	 * Comparator for observer map entries ordering the notification of
	 * observers by registration. Observers registered earlier are notified first.
	 */
	public final ObserverOrderComparator observerComparator = new ObserverOrderComparator();

	/**
	 * Observer chain, weakly referenced, mapped to the order of registration.
	 */
	public transient WeakHashMap<EventListener<T>, Long> observers = new WeakHashMap<EventListener<T>, Long>();

	/**
	 * Current value, NULL to indicate uninitialized.
	 */
	public T current;

	public T pending;

	public int version;
	/**
	 * Runnable posted to dispatch the pending value.
	 */
	public DispatchRunnable dispatcher;
	
	/**
	 * Number of setValue or postValue calls since the last dispatch; all are added to version at
	 * once, so three posts before one dispatch advance it by 3.
	 */
	public int pendingChanges;

	public Logger logger = Logger.forClass(getClass());

	/**
	 * Counter providing the registration order of observers.
	 */
	public final AtomicLong versionCounter = new AtomicLong(0L);

	/**
	 * Creates a new, uninitialized value.
	 */
	public ObservableValue() {
		if (dispatcher == null) {
			dispatcher = new DispatchRunnable(this);
		}
	}

	/**
	 * Creates a new value with the given initial value.
	 */
	public ObservableValue(T init) {
		this.current = init;
		if (dispatcher == null) {
			dispatcher = new DispatchRunnable(this);
		}
	}

	@Override
	public synchronized T getValue() {

		return this.current;
	}

	@Override
	public synchronized int getVersion() {

		return version;
	}

	/**
	 * Returns the current number of registered observers.
	 */
	public final synchronized int observerCount() {

		return observers.size();
	}

	/**
	 * Defines the given value as current value (even NULL). This advances the
	 * version number and informs the registered observers right away.
	 */
	public void setValue(T newValue) {

		MainThread.check();
		synchronized (this) {
			pending = newValue;
			pendingChanges++;
		}
		// Dispatch runs right away, so observers see the new value before setValue returns.
		dispatch();
	}
	
	/** Version to be used from non-UI-code. Allows setting values in any thread */
	public final void postValue(T newValue) {
		
		// The following code must be synchronized to prevent
		// interfering with dispatch(), as callers may be on
		// arbitrary threads
		synchronized (this) {
			pending = newValue;
			pendingChanges++;
		}
		
		// Dispatch later on the main thread
		MainThread.post(dispatcher, true);
	}
	
	public final synchronized void dispatch() {

		// Nothing to take over when an earlier dispatch already consumed the pending value
		if (pendingChanges == 0) {
			return;
		}
		
		// Release the previous value when it gets replaced
		if ((current != pending) && (current instanceof Releasable)) {
			((Releasable) current).release();
		}

		// Take over the pending value
		current = pending;
		pending = null;
		// Version stays 0 until the first dispatch, even with an initial value from the
		// constructor.
		version += pendingChanges;
		pendingChanges = 0;

		// Observers are copied first so a listener that adds or removes observers does not disturb
		// this loop.
		Object[] toNotify = observers.entrySet().toArray(
				new Map.Entry[observers.size()]);

		// Notify the observers in the order of their registration
		if (toNotify.length > 1) {
			Arrays.sort(toNotify, observerComparator);
		}

		for (Object entry : toNotify) {
			if (entry != null) {
				Object key = ((Map.Entry<?, ?>) entry).getKey();
				if (key != null) {
					((EventListener) key).onChanged(this);
				}
			}
		}
	}

	@Override
	public void addListener(EventListener<T> listener) {

		MainThread.check();
		// Weak keys mean a listener held nowhere else can disappear without removeListener.
		observers.put(listener, versionCounter.incrementAndGet());
		// A new listener is told of the current value at once only if at least one change has been
		// dispatched.
		if (version != 0) {
			listener.onChanged(this);
		}
	}

	@Override
	public void removeListener(EventListener<T> listener) {

		MainThread.check();
		observers.remove(listener);
	}
}
