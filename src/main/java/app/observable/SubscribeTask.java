package app.observable;

/**
 * Queued subscription: puts the entry under its key once the owner's queue reaches it.
 */
public final class SubscribeTask implements Runnable {
	public final Observables owner;
	public final Object key;
	public final Observables.Entry entry;

	public SubscribeTask(final Observables owner, final Object key, final Observables.Entry entry) {
		this.owner = owner;
		this.key = key;
		this.entry = entry;
	}

	@Override
	public final void run() {
		// This runs from the owner's queue, so it keeps its place among start, stop and
		// unsubscribe.
		owner.subscribe(key, entry);
	}
}
