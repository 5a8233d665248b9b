package app.observable;

/**
 * Runnable performing the value's event dispatch.
 */
public final class DispatchRunnable implements Runnable {

	public final ObservableValue target;

	public DispatchRunnable(ObservableValue target) {
		this.target = target;
	}

	/**
	 * Posted by postValue so the dispatch runs on the main thread.
	 */
	@Override
	public final void run() {

		target.dispatch();
	}

}
