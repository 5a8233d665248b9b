/*
 * Holds service-wide state for the app and carries it across process restarts through Java
 * serialization. Every instance field declared here is transient, so the saved content comes from
 * subclass fields, preceded by a timestamp that writeObject writes. readObject refuses data more
 * than a day old and needs a ContextInputStream to supply the Android context before it rebuilds
 * the transients. ActiveHandle instances count users: the first starts the context and its
 * service, the last stops it and saves the state, and holders can share one partial wake lock. An
 * alarm firing a service intent drives the inactivity check.
 */
package app.context;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;

import app.cache.CacheManager;

import app.util.AnnotationUtils;

import app.resources3.LocalizedException;

import app.resources.ResourceSet;

import app.observable.ObservableValue;

import permissions.PermissionHelper;

import app.resources.PrefixedResources;
import app.resources.ResourceLoader;

import com.evnorix.zendroid.android.ZenService;

import app.util.Logger;
import app.util.MainThread;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public abstract class ServiceContext<RES extends ResourceSet> implements Serializable {
	transient public Context context;
	transient public AlarmManager alarmManager;
	@SuppressWarnings("FieldCanBeLocal")
	transient public CacheManager tasks;
	transient public RES resource;

	/**
	 * Bit 1 is set by the base initializeFields; initTransients uses it to detect overrides that
	 * skip the super call.
	 */
	public transient long initFlags;

	@SuppressWarnings("unused")
	public transient boolean dirty;

	/**
	 * Elapsed-realtime milliseconds of the last activity, compared in checkTimeout; starts at 0.
	 */
	public transient Long lastActivityTime;

	transient public ObservableValue<LifecycleState> state;

	/** Advanced when the shown content must be built again, e.g. after the language changed. */
	transient public ObservableValue<Integer> languageChangeCounter;

	transient public ObservableValue<Integer> activeCount;
	/**
	 * Live ActiveHandle instances; going from empty to one starts the context, and going back to
	 * empty stops it.
	 */
	transient public HashSet<ActiveHandle<?>> handles;
	transient public Runnable stopTask;

	transient public ObservableValue<Boolean> ready;
	/**
	 * Outstanding operations; ready becomes true again when decrementPending brings this to zero.
	 */
	transient public int pendingCount;

	transient public PowerManager.WakeLock wakeLock;
	/**
	 * Handles holding the wake lock; the lock exists only while this is above zero.
	 */
	transient public int wakeLockCount;
	/**
	 * Set only when the context is a ZenService; without it scheduleInactivity cannot build its
	 * intent.
	 */
	transient public Class<?> serviceClass;

	private static final long serialVersionUID = 1455923487400111898L;

	public static final Logger log = Logger.forClass(ServiceContext.class);

	public ServiceContext(Context context) {
		this.context = context;

		if (context instanceof ZenService)
			serviceClass = context.getClass();
		else
			log.v("'%s' is not a ZenService", context);

		initTransients();
	}

	/**
	 * from Serializable
	 */
	private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
		log.v("readObject()");

		// The timestamp must be read before defaultReadObject, matching the order in which
		// writeObject wrote it.
		long stored = in.readLong();
		long now = System.currentTimeMillis();

		// 86400000 ms is 24 hours; state saved 25 hours ago gives a delta of 90000000 and is
		// rejected.
		if (now - stored > 86400000)
			throw new StaleStateException();

		// A plain ObjectInputStream carries no Context, so restoring through any other stream
		// fails.
		if (in instanceof ContextInputStream) {
			ContextInputStream contextStream = (ContextInputStream) in;
			context = contextStream.context;

			if (context instanceof ZenService)
				serviceClass = context.getClass();
			else
				log.v("'%s' is not a ZenService", context);

			// Lets whoever opened the stream reach the restored instance.
			contextStream.owner = this;
		} else
			throw new IllegalArgumentException("ZenContext needs ApplicationContext for deserialization");

		// Transients are rebuilt here, before subclass fields are read after this method returns,
		// so the resource and observables already exist for them.
		initTransients();
		in.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		long now = System.currentTimeMillis();
		out.writeLong(now);
		out.defaultWriteObject();
	}

	/**
	 * A negative timeout, the default, skips the check; with a timeout of 300000 and the last
	 * activity 400000 ms ago, onInactivity is called.
	 */
	public final void checkTimeout() {
		long timeout = getInactivityTimeout();

		if (timeout >= 0) {
			long delta = SystemClock.elapsedRealtime() - lastActivityTime;

			if (delta > timeout) {
				onInactivity();
			}
		}
	}

	/**
	 * @return true if all permissions are granted
	 */
	public final boolean hasPermissions(List<String> neededPermissions) {
		// A null list counts as nothing needed and returns true; the loop stops at the first
		// permission not granted.
		if (null != neededPermissions) {
			for (String permission : neededPermissions) {
				if (PermissionHelper.check(context, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}

		return true;
	}

	public final void initTransients() {
		state = new ObservableValue<>(LifecycleState.STOPPED);
		languageChangeCounter = new ObservableValue<>(0);

		// Clearing bit 1 first makes the check below fail unless the base initializeFields ran and
		// set it again.
		initFlags &= ~1;

		initializeFields();

		if ((initFlags & 1) == 0)
			throw new LocalizedException("super.initTransients() must be called");
	}

	/**
	 * Marks one pending operation as finished; ready becomes true when none remain.
	 */
	public final void decrementPending() {
		synchronized (ready) {
			int count = pendingCount;

			// Calls made when nothing is pending are ignored, so the count never goes negative.
			if (count > 0) {
				pendingCount = --count;

				if (count == 0)
					ready.setValue(true);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void initializeFields() {
		// Overrides must call this method through super, or initTransients throws.
		initFlags = 1;
		dirty = false;
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		tasks = new CacheManager(this);
		// This runs from the constructor, so createResource and initializeFields overrides execute
		// before subclass field initializers and constructor bodies.
		resource = (RES) createResource();
		ResourceLoader.load(this);
		pendingCount = 0;
		ready = new ObservableValue<>();
		// Starts true because nothing is pending yet.
		ready.setValue(true);
		activeCount = new ObservableValue<>();
		activeCount.setValue(0);
		handles = new HashSet<>();
		wakeLockCount = 0;

		// Casts to ZenService; stop2 posts it only when the context is one.
		stopTask = new Runnable() {
			@Override
			public final void run() {
				((ZenService) context).stopSelf();
			}
		};

		lastActivityTime = 0L;
	}

	public String getDeviceId() {
		Context context = this.context;
		String prefix = "com.evnorix.zendroid";
		// A random UUID is stored in private preferences on the first call and reused afterwards,
		// so the ID stays stable until the app data is cleared.
		SharedPreferences preferences = context.getSharedPreferences("ZenDroid", Context.MODE_PRIVATE);
		String deviceId = preferences.getString("UUID", null);

		if (null == deviceId) {
			deviceId = UUID.randomUUID().toString();

			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("UUID", deviceId);
			editor.apply();
		}

		// Appending ANDROID_ID ties the result to the device as well as to this installation.
		deviceId += Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		// The prefixed string is hashed and hex-encoded, and only the first 32 hex characters are
		// returned.
		return AnnotationUtils.toHex(AnnotationUtils.hash((prefix + deviceId).getBytes())).substring(0, 32);
	}

	/** A restored state is valid unless it was marked dirty. */
	public final boolean isValid() {
		return !dirty;
	}

	public boolean shouldPersist() {
		return true;
	}

	/***
	 * @return interval of inactivity in milliseconds after which onInactivity() is called.
	 * A negative value disables the inactivity check.
	 */
	public long getInactivityTimeout() {
		return -1;
	}

	/**
	 * Called when the inactivity timeout has passed
	 */
	public void onInactivity() {
	}

	public abstract ResourceSet createResource();

	public enum LifecycleState {
		STARTED,
		STOPPED,
		DESTROYED
	}

	public void destroy() {
		log.v("destroy()");
		// Must run on the main thread; a context already DESTROYED is left as it is.
		MainThread.check();

		LifecycleState lifecycleState = state.getValue();
		if (lifecycleState != LifecycleState.DESTROYED)
			state.setValue(LifecycleState.DESTROYED);
	}

	public void start2() {
		log.v("start2");
		MainThread.check();

		if (context instanceof ZenService) {
			// Cancels a stop posted by an earlier stop2, so a quick restart keeps the service
			// alive.
			MainThread.removeCallbacks(stopTask);
			ZenService service = (ZenService) context;

			// Issues startService only when the service reports that it has not been started.
			if (!service.started)
				service.startService(new Intent(service, service.getClass()));
		}

		// A restart clears dirty, so the next stop persists the state again.
		dirty = false;

		LifecycleState lifecycleState = state.getValue();
		if (lifecycleState != LifecycleState.STARTED) {
			state.setValue(LifecycleState.STARTED);
		}

		// Rearms the inactivity alarm, or cancels it when the timeout is negative.
		scheduleInactivity(getInactivityTimeout());
		resource.onStart();
	}

	public void stop2() {
		MainThread.check();

		log.v("stop2()");
		((PrefixedResources) resource).log.v("stop2()");

		LifecycleState lifecycleState = state.getValue();

		// Saving happens only on an actual change to STOPPED, so repeated stop2 calls write the
		// file once.
		if (lifecycleState != LifecycleState.STOPPED) {
			log.v("%s -> %s", ServiceContext.this.state, LifecycleState.STOPPED);
			log.v("state.observerCount = %d", ServiceContext.this.state.observerCount());
			state.setValue(LifecycleState.STOPPED);

			// Dirty state is not saved; instead the service is stopped below.
			if (shouldPersist() && !dirty) {
				/**
				 * Serializable state need context to be reinitialized!
				 */
				ObjectOutputStream out = null;

				try {
					// Without MODE_APPEND, each save replaces the private file applicationState;
					// I/O errors are logged and do not interrupt the stop.
					out = new ObjectOutputStream(context.openFileOutput("applicationState", Context.MODE_PRIVATE));
					out.writeObject(this);
				} catch (IOException e) {
					log.e(e);
				} finally {
					if (null != out)
						try {
							out.close();
						} catch (IOException e) {
							log.e(e);
						}
				}
			}
		}

		// Posting rather than calling directly lets a start2 in between cancel the stop through
		// removeCallbacks.
		if (dirty && context instanceof ZenService)
			MainThread.post(stopTask, false);
	}

	@Override
	public final void finalize() throws Throwable {
		log.v("finalize()");
		super.finalize();
	}

	/**
	 * @param timeout in milliseconds
	 */
	public final void scheduleInactivity(long timeout) {
		// Without a service class no PendingIntent can target the service, so scheduling is
		// skipped.
		if (serviceClass == null) {
			log.w("Cannot schedule inactivity: no PendingIntent service");
			return;
		}

		Intent intent = new Intent(context, serviceClass);
		intent.setAction("com.evnorix.zendroid.action.INACTIVITY");

		intent.putExtra("TIMEOUT", timeout);

		PendingIntent pending;

		// From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is added
		// there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			pending = PendingIntent.getService(context, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
		else
			pending = PendingIntent.getService(context, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// The same request code and intent produce a matching PendingIntent each time, so a
		// negative timeout cancels the earlier alarm and a new timeout replaces it.
		if (timeout < 0) {
			log.v("Canceling alarm");
			alarmManager.cancel(pending);
		} else {
			log.v("Scheduling inactivity check in %d ms", timeout);
			// ELAPSED_REALTIME_WAKEUP uses the same clock as SystemClock.elapsedRealtime in
			// checkTimeout and wakes the device when it fires.
			alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
							 SystemClock.elapsedRealtime() + timeout,
							 pending);
		}
	}

	/**
	 * Used in deserialization
	 */
	public final static class ContextInputStream<ZenContextClass extends ServiceContext> extends ObjectInputStream {
		/**
		 * Supplies the Context that readObject cannot restore from the stream.
		 */
		public final Context context;
		/**
		 * Set by readObject to the restored ServiceContext.
		 */
		public ZenContextClass owner;

		public ContextInputStream(Context context, File file) throws IOException {
			super(new FileInputStream(file));
			this.context = context;
		}
	}

	/**
	 * Counts users of the context; each handle must be created and released on the main thread.
	 */
	public final class ActiveHandle<ZC extends ServiceContext> {
		public final boolean holdsWakeLock;

		public ActiveHandle(boolean holdsWakeLock) {
			MainThread.check();
			this.holdsWakeLock = holdsWakeLock;

			// Emptiness is checked before adding, so only the first handle triggers start2.
			boolean noHandles = handles.size() == 0;
			handles.add(this);

			// The post-increment creates and acquires the lock only when the count goes from 0 to
			// 1.
			if ((holdsWakeLock) && (wakeLockCount++ == 0)) {
				PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
				wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "com.evnorix.zendroid:ZenWakeLock");
				wakeLock.acquire();
			}

			if (noHandles)
				start2();
		}

		public final void release() {
			MainThread.check();

			// Releasing the same handle twice throws.
			if (!handles.remove(this))
				throw new IllegalStateException("Already deleted");

			// The last release stops the context, which may save the state, before the wake lock
			// is dropped.
			if (handles.size() == 0)
				stop2();


			if (this.holdsWakeLock) {
				// The lock is released only when the last handle holding it goes.
				if ((--wakeLockCount == 0)) {
					wakeLock.release();
					wakeLock = null;
				}
			}
		}
	}

	/**
	 * Thrown when the stored state is more than a day old.
	 */
	public final static class StaleStateException extends RuntimeException {
		private static final long serialVersionUID = -5011936757382970256L;
	}
}
