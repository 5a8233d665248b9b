package app.resources;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import app.util.MainThread;
import app.util.Logger;
import app.util.TimeFormat;
import app.context.ResourceContext;
import app.context.ServiceContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.HashMap;

/**
 * Resolves resource names of a given resource type. Resolved names, and names that couldn't be resolved,
 * are cached per type. The cache is stored in the app's cache directory and is rebuilt from the
 * "resources.lst" asset when it is missing or was written by another app version.
 */
public final class ResourceLoader {

	public final static Logger logger = Logger.forClass(ResourceLoader.class);

	/** Indicates that a resource couldn't be found and its entry in the cache shouldn't be replaced */
	private final static String NOT_FOUND_INDICATOR = "<!>";

	/** Contains the cached resource ids */
	public static HashMap<String, String> cache = new HashMap<>();

	/** Task that writes the cache to disk; it is rescheduled whenever the cache changes */
	public static Runnable pendingSave;

	/** This generation counter indicates which generation of cacheLoader is currently running */
	public static int generation = 0;

	@FunctionalInterface
	public interface ResourceFactory<T> {

		T create(String name, Integer densityDpi);
	}

	/**
	 * The cache key is the type name, a slash and the key, e.g. DRAWABLE + "icon" gives
	 * "DRAWABLE/icon". A save is scheduled only when nothing was stored under that key before;
	 * replacing a value does not reschedule it.
	 */
	public static synchronized void putResource(ResourceType type, String key, String value) {
		if (cache.put(type.name() + '/' + key, value) == null) {
			scheduleSave();
		}
	}

	/**
	 * The winning id is always cached under key.name, while fallback is the name being tried. Each
	 * alias hop adds one to depth, so calls at depth 0 to 10 run and an 11th hop throws, which
	 * ends alias cycles.
	 */
	public static <T> T resolveWithFallback(
		final CacheKey key,
		final CacheKey fallback,
		int depth,
		ResourceType type,
		ResourceFactory factory,
		ResourceConfig config
	) throws MissingResourceException {
		if (depth > 10) {
			throw new IllegalStateException("max call depth was reached");
		}
		DottedNameIterator keyIterator = new DottedNameIterator(fallback.name);

		// try to resolve resource with first element
		String id = keyIterator.nextSegment();
		T result = (T) factory.create(id, fallback.density);
		if (result != null) {
			// use first element as cache value
			putResource(type, key.name, id);
			return result;
		}

		// no id found, try an alias key
		if (config != null) {
			// A non-null config must be an AliasTable, or this cast throws
			// ClassCastException. Aliases are only looked up for the first segment, before the
			// remaining segments are tried.
			String aliasKey = ((AliasTable) config).lookupAlias(type, id);
			if (aliasKey != null) {
				// The original key is passed on so the alias result is cached under the name that
				// was asked for. The density is kept.
				return resolveWithFallback(
					key,
					new CacheKey(aliasKey, fallback.density),
					depth + 1,
					type,
					factory,
					config
				);
			}
		}

		// id still not resolved, traverse the iterator
		while (keyIterator.hasRemaining()) {
			id = keyIterator.nextSegment();
			result = (T) factory.create(id, fallback.density);
			if (result != null) {
				putResource(type, key.name, id);
				return result;
			}
		}

		// resource not found
		putResource(type, key.name, NOT_FOUND_INDICATOR);
		MissingResourceException exception =
			new MissingResourceException(type + "  " + fallback + " not found", new String[0]);
		exception.logged = true;
		throw exception;
	}

	/**
	 * A cached marker throws at once. A cached id starts resolution from that id, and an uncached
	 * key starts from the key itself. The factory runs outside the class lock.
	 */
	public static <T> T load(
		CacheKey key,
		ResourceType type,
		ResourceFactory factory,
		ResourceConfig config
	) throws MissingResourceException {
		String keyStr = key.name;
		String id;
		synchronized (ResourceLoader.class) {
			id = cache.get(type.name() + '/' + keyStr);
			if (NOT_FOUND_INDICATOR.equals(id)) {
				MissingResourceException exception =
					new MissingResourceException(type + "  " + keyStr + " not found", new String[0]);
				exception.logged = true;
				throw exception;
			}
		}

		CacheKey finalKey;
		if (id == null) {
			finalKey = key;
		}
		else {
			finalKey = new CacheKey(id, key.density);
		}
		return resolveWithFallback(key, finalKey, 0, type, factory, config);
	}

	/**
	 * The version is name, code and last update time joined by slashes, e.g. "1.2", 12 and 5000
	 * give "1.2/12/5000". Any update changes it, so a cache file from before the update is
	 * rejected.
	 */
	public static String versionOf(Context context) {
		try {
			PackageManager packageManager = context.getPackageManager();
			String packageName = context.getPackageName();
			PackageInfo info = packageManager.getPackageInfo(packageName, 0);
			String versionString = info.versionName + '/' + info.versionCode + '/' + info.lastUpdateTime;

			return versionString;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static void load(final ServiceContext serviceContext) {
		final Context appContext = serviceContext.context;
		final int loadGeneration;
		synchronized (ResourceLoader.class) {
			Runnable runnable = pendingSave;
			if (runnable != null) {
				MainThread.removeCallbacks(runnable);
			}
			// writes the cache together with the current app version to disk
			pendingSave = new Runnable() {

				@Override
				public void run() {
					final Context context = appContext;
					synchronized (ResourceLoader.class) {
						try {
							// The version is stored as an ordinary entry of the same map, and load
							// compares it with versionOf.
							cache.put("<VER>", versionOf(context));
							ObjectOutputStream out =
								new ObjectOutputStream(
									new FileOutputStream(
										new File(
											context.getApplicationContext().getCacheDir(),
											"resourcemap.cache"
										)
									)
								);
							out.writeObject(cache);
							out.close();
						} catch (IOException e) {
							throw new RuntimeException(e);
						}
					}
				}
			};

			// A later load raises generation, and the thread started here checks it before each
			// line and stops.
			loadGeneration = ++generation;
		}

		new Thread(new Runnable() {

			@Override
			public void run() {
				boolean versionOK = false;
				try {
					File dir = appContext.getApplicationContext().getCacheDir();
					File file = new File(dir, "resourcemap.cache");
					ObjectInputStream in;
					in = new ObjectInputStream(new FileInputStream(file));

					// noinspection unchecked
					HashMap<String, String> cacheCandidate = (HashMap<String, String>) in.readObject();
					final String version = versionOf(appContext);
					// A file without a "<VER>" entry never matches, so the cache is rebuilt.
					if (version.equals(cacheCandidate.get("<VER>"))) {
						synchronized (ResourceLoader.class) {
							// The loaded map replaces the current one. Entries added to the old
							// map in the meantime are not carried over.
							cache = cacheCandidate;
							versionOK = true;
						}
					}
					in.close();
				} catch (FileNotFoundException e) {
					// no cache yet
				} catch (Exception e) {
					// unreadable cache, rebuilt below unless already applied
				}
				if (!versionOK) {
					try {
						@SuppressWarnings("unused")
						SimpleDateFormat format = TimeFormat.DATE_FORMAT;
						@SuppressWarnings("unused")
						long start = SystemClock.elapsedRealtime();
						ResourceSet resources = serviceContext.resource;

						final PrefixedResources theAwareResources =
							((PrefixedResources) resources).withTheme(new ResourceContext<>(appContext), null);

						InputStream resourceFile = appContext.getAssets().open("resources.lst");
						InputStreamReader inputStreamReader = new InputStreamReader(resourceFile);
						BufferedReader reader = new BufferedReader(inputStreamReader);
						try {
							String line;
							while ((line = reader.readLine()) != null) {
								synchronized (ResourceLoader.class) {
									// a later load has replaced this one
									if (loadGeneration != generation) {
										return;
									}
								}
								// With limit 2, "STRING/a/b" splits into "STRING" and "a/b". Lines
								// without a slash are skipped. An unknown type name makes valueOf
								// throw, and the outer catch ends the whole rebuild without
								// scheduling a save.
								String[] split = line.split("/", 2);
								if (split.length == 2) {
									MainThread.post(
										new ResourceEntryRunnable(
											ResourceType.valueOf(split[0]),
											theAwareResources,
											split[1]
										),
										false
									);
								}
							}
						}
						finally {
							reader.close();
						}
						@SuppressWarnings("unused")
						long end = SystemClock.elapsedRealtime();
						// This runs only after every line was posted. The write happens once 10 s
						// pass with no further scheduleSave calls.
						scheduleSave();
					} catch (Exception e) {
						// a failed rebuild is ignored
					}
				}
			}
		}).start();
	}

	/**
	 * Each call pushes the write 10 s further out. Until load has created pendingSave, nothing is
	 * scheduled.
	 */
	public static synchronized void scheduleSave() {
		Runnable pendingSaveSnapshot = pendingSave;
		if (pendingSaveSnapshot != null) {
			// make sure the persistence operation gets scheduled even when scheduleSave()
			// is called repeatedly (i.e. removeCallbacks + postDelayed)
			MainThread.removeCallbacks(pendingSaveSnapshot);
			MainThread.postDelayed(pendingSave, 10000L);
		}
	}

	/** Clears the resource cache, deletes its file and loads it again. */
	public static synchronized void clearCache(ServiceContext serviceContext) {
		Runnable runnable = pendingSave;
		if (runnable != null) {
			MainThread.removeCallbacks(runnable);
		}
		cache.clear();
		Context appContext = serviceContext.context;
		File cacheFile = new File(appContext.getApplicationContext().getCacheDir(), "resourcemap.cache");
		// With the file gone, the thread started by load finds no cache and rebuilds from the
		// asset.
		cacheFile.delete();
		load(serviceContext);
	}
}
