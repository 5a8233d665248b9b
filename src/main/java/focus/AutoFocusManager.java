package focus;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Focuses a camera whose focus mode (auto or macro) does not focus by itself: it asks the camera to
 * focus when created and, in mode 1, again a while after each focus has ended, until stopped.
 */
public final class AutoFocusManager implements Camera.AutoFocusCallback {
	/** The pause between the end of one focus and the next. */
	public static final long INTERVAL_MS = 2000L;

	public final Camera camera;
	public final AutoFocusOptions options;
	/**
	 * Rescheduled focuses always run on the main thread, whichever thread created the manager.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	public boolean stopped;
	public boolean focusing;

	/**
	 * One Runnable is kept so that stop() can remove exactly what schedule() posted.
	 */
	public final Runnable focusAgain = this::focus;

	public AutoFocusManager(Camera camera, AutoFocusOptions options) {
		this.camera = camera;
		this.options = options;
		focus();
	}

	public synchronized void focus() {
		// There are never two focus requests at once, and disabled options make every later retry
		// a no-op too.
		if (stopped || focusing || !options.enabled) {
			return;
		}
		try {
			camera.autoFocus(this);
			// This is set only once autoFocus returned without throwing.
			focusing = true;
		} catch (RuntimeException e) {
			// the camera refused (e.g. it is being released): try again later
			schedule();
		}
	}

	@Override
	public synchronized void onAutoFocus(boolean success, Camera camera) {
		focusing = false;
		// Success is ignored: a failed focus is retried after the same pause.
		schedule();
	}

	private void schedule() {
		if (!stopped && options.mode == 1) {
			handler.postDelayed(focusAgain, INTERVAL_MS);
		}
	}

	public synchronized void stop() {
		// This is set first so that a callback arriving after stop() schedules nothing.
		stopped = true;
		handler.removeCallbacks(focusAgain);
		if (focusing) {
			focusing = false;
			try {
				camera.cancelAutoFocus();
			} catch (RuntimeException e) {
				// the camera is going away anyway
			}
		}
	}
}
