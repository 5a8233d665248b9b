package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * The main thread's queue: posting, delaying and cancelling tasks on it, and checking that code
 * runs on it.
 */
public final class MainThread {

	public static final Looper mainLooper = Looper.getMainLooper();

	public static final Handler handler = new Handler(mainLooper);

	private MainThread() {
	}

	public static boolean isMainThread() {
		return Looper.myLooper() == mainLooper;
	}

	/** Throws unless called on the main thread. */
	public static void check() {
		if (!isMainThread()) {
			throw new IllegalStateException("Not on the main thread: " + Thread.currentThread());
		}
	}

	/**
	 * Posts the task to the main thread. With {@code coalesce} a copy of it still waiting is taken
	 * out first, so it runs once.
	 */
	public static void post(final Runnable task, final boolean coalesce) {
		// removeCallbacks drops every waiting post of this same Runnable instance.
		if (coalesce) handler.removeCallbacks(task);
		handler.post(task);
	}

	public static void postDelayed(final Runnable task, final long delayMillis) {
		handler.postDelayed(task, delayMillis);
	}

	public static void removeCallbacks(final Runnable task) {
		handler.removeCallbacks(task);
	}

	/** Runs the task on the main thread and waits for it to end. */
	public static void runOnMain(final Runnable task) throws InterruptedException {
		// Runs directly on the main thread, since posting and then waiting there would never
		// return.
		if (isMainThread()) {
			task.run();
			return;
		}
		final CountDownLatch done = new CountDownLatch(1);
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					task.run();
				} finally {
					// Counted down in finally, so the waiting thread is released even when the
					// task throws.
					done.countDown();
				}
			}
		});
		done.await();
	}
}
