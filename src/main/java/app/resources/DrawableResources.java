/*
 * Loads drawables by code and density and caches them per resource context, handing callers fresh
 * copies made from each drawable's constant state. A lookup without a context loads directly at
 * the display density. A lookup with a context goes through a size-bounded cache that the context
 * creates from the cache factory. State lists are assembled from the base code plus optional
 * "_pressed", "_disabled" and "_selected" variants, and a missing drawable falls back to a color
 * of the same name. Removing a cache entry posts a task that runs garbage collection and
 * finalization under a shared lock.
 */
package app.resources;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

import app.cache.SizedCache;
import app.util.Logger;
import app.common.SizeEstimator;
import app.util.MainThread;
import app.context.ResourceContext;
import app.memory.GcLock;
import app.resources3.LocalizedException;
import app.util.AnnotationUtils;

import java.util.Arrays;

public abstract class DrawableResources implements DrawableProvider {

	public static final Logger LOG = Logger.forClass(DrawableResources.class);
	public static final GcTask GC_TASK = new GcTask();

	public final Context context;
	public final DrawableLoader loader;
	public final DrawableCacheFactory cacheFactory;
	public final TintDrawableFactory stateBuilder;
	public final ColorResolver colors;
	public final ResourceConfig config;

	public DrawableResources(Context context, ColorResolver colors, ResourceConfig config) {
		// The loader and the cache factory take this instance cast to DefaultDrawableResources, so
		// constructing any subclass that is not one fails with ClassCastException.
		this.loader = new DrawableLoader((DefaultDrawableResources) this);
		this.cacheFactory = new DrawableCacheFactory((DefaultDrawableResources) this);
		this.context = context;
		this.colors = colors;
		this.config = config;
		// createStateBuilder is an abstract call made from the constructor, so it runs before the
		// subclass's own field initializers.
		this.stateBuilder = createStateBuilder();
	}

	/**
	 * Creates the drawable cache, sized to 30 percent of the app's memory class.
	 */
	public static final class DrawableCacheFactory implements CacheProvider<DrawableKey, Drawable> {

		public final DrawableResources resources;

		public DrawableCacheFactory(DefaultDrawableResources resources) {
			this.resources = resources;
		}

		@Override
		public final SizedCache<DrawableKey, Drawable> createCache() {
			final ActivityManager manager = (ActivityManager) resources.context
					.getSystemService(Context.ACTIVITY_SERVICE);
			final int memoryClass = manager.getMemoryClass();
			// The budget is 30 percent of the memory class in megabytes, converted to bytes. For
			// example, a memory class of 64 gives 64*1024*1024*3/10 = 20132659.
			final int cacheSizeBytes = memoryClass * 1024 * 1024 * 3 / 10;
			final int cacheSizeKb = cacheSizeBytes / 1024;
			return new DrawableCache(this, cacheSizeBytes);
		}

		/**
		 * Drawable cache that schedules a garbage collection whenever an entry is removed.
		 */
		public static final class DrawableCache extends SizedCache<DrawableKey, Drawable> {

			public final DrawableCacheFactory factory;

			public DrawableCache(DrawableCacheFactory factory, int cacheSizeBytes) {
				super(cacheSizeBytes);
				this.factory = factory;
			}

			@Override
			public final Drawable create(DrawableKey key) {
				final DrawableResources resources = factory.resources;
				final DrawableType type = key.type;
				// The key type decides between assembling a state list and loading a single
				// drawable.
				if (type == DrawableType.DRAWABLE_STATE_LIST) {
					return resources.resolveStateListDrawable(key);
				} else {
					return resources.resolveDrawable(key);
				}
			}

			@Override
			public final void entryRemoved(DrawableKey key, Drawable oldValue, Drawable newValue) {
				// Each removal posts the one shared GcTask to the main thread; the task carries no
				// data about the entry.
				MainThread.post(GC_TASK, true);
			}

			@Override
			public final int sizeOf(DrawableKey key, Drawable value) {
				final int keyLength = key.name == null ? 0 : key.name.length();
				// The key cost is estimated as one unit per name character plus 8. For example,
				// the name "icon" adds 4+8 = 12 to the drawable's own estimate.
				final int estimatedKeyByteSize = keyLength + 4 + 4;
				final int estimatedValueByteSize = SizeEstimator.estimate(value);
				return estimatedKeyByteSize + estimatedValueByteSize;
			}

		}

	}

	@Override
	public final StateListDrawable getStateListDrawable(ResourceContext<?> resources, String code) {
		DrawableType currentType = DrawableType.DRAWABLE_STATE_LIST;
		StateListDrawable stateDrawable;
		// With no context there is no cache, and the state list is built anew at the display's
		// density on each call.
		if (resources == null) {
			Resources res = context.getResources();
			DisplayMetrics metrics = res.getDisplayMetrics();
			int density = metrics.densityDpi;
			DrawableKey key = new DrawableKey(currentType, code, density);
			stateDrawable = resolveStateListDrawable(key);
		} else {
			SizedCache<DrawableKey, Drawable> cache = resources.getResource(ResourceType.DRAWABLE,
					cacheFactory);
			DrawableKey key;
			try {
				int density = resources.getDensity();
				key = new DrawableKey(currentType, code, density);
				Drawable drawable = cache.get(key);
				// A tinted state list is rebuilt entry by entry from copies of its child drawables
				// and keeps its three filters, so the cached instance is never handed out.
				if (drawable instanceof TintStateListDrawable) {
					TintStateListDrawable tintDrawable = (TintStateListDrawable) drawable;
					TintStateListDrawable copy = new TintStateListDrawable(
							tintDrawable.pressedFilter, tintDrawable.disabledFilter,
							tintDrawable.selectedFilter);
					for (TintStateListDrawable.StateEntry entry : tintDrawable.states) {
						copy.addState(entry.stateSet, copyDrawable(entry.drawable));
					}
					return copy;
				}
				// Any other cached drawable is copied from its constant state. If it is not a
				// StateListDrawable, the cast throws, and the catch below wraps the exception.
				stateDrawable = (StateListDrawable) copyDrawable(drawable);
			} catch (Exception e) {
				// Every failure here, including a missing resource, is passed through
				// LocalizedException.wrap and rethrown.
				throw LocalizedException.wrap(e);
			}
		}
		return stateDrawable;
	}

	@Override
	public final Drawable getDrawable(ResourceContext<?> resources, String code) {
		final DrawableType currentType = DrawableType.DRAWABLE;
		Drawable drawable;
		// Same split as the state-list lookup: no context means an uncached load at the display
		// density, while a context means a cached lookup followed by a copy.
		if (resources == null) {
			Resources res = context.getResources();
			DisplayMetrics metrics = res.getDisplayMetrics();
			int density = metrics.densityDpi;
			DrawableKey key = new DrawableKey(currentType, code, density);
			drawable = resolveDrawable(key);
		} else {
			SizedCache<DrawableKey, Drawable> cache = resources.getResource(ResourceType.DRAWABLE,
					cacheFactory);
			DrawableKey key;
			try {
				int density = resources.getDensity();
				key = new DrawableKey(currentType, code, density);
				drawable = copyDrawable(cache.get(key));
			} catch (Exception e) {
				throw LocalizedException.wrap(e);
			}
		}
		return drawable;
	}

	public final Drawable copyDrawable(Drawable drawable) {
		// Null passes through; otherwise a new instance is made from the constant state against
		// the context's resources.
		return drawable == null ? null
				: drawable.getConstantState().newDrawable(context.getResources());
	}

	public final StateListDrawable resolveStateListDrawable(DrawableKey key) {
		// Only state-list keys are accepted here; each variant lookup below uses a plain DRAWABLE
		// key with the same density.
		if (key.type != DrawableType.DRAWABLE_STATE_LIST) {
			throw new IllegalStateException();
		}
		String originalCode = key.name;
		// The base drawable is required, so its MissingResourceException propagates after
		// resolveDrawable has tried the color fallback. The three variants below are caught and
		// left null.
		Drawable exampleStateDrawable = resolveDrawable(new DrawableKey(DrawableType.DRAWABLE,
				originalCode, key.density));
		Drawable pressedActiveStateDrawable = null;
		try {
			pressedActiveStateDrawable = resolveDrawable(new DrawableKey(DrawableType.DRAWABLE,
					originalCode + "_pressed", key.density));
		} catch (MissingResourceException e) {
			// the pressed state is optional
		}

		Drawable disabledStateDrawable = null;
		try {
			disabledStateDrawable = resolveDrawable(new DrawableKey(DrawableType.DRAWABLE,
					originalCode + "_disabled", key.density));
		} catch (MissingResourceException e) {
			// the disabled state is optional
		}

		Drawable selectedStateDrawable = null;
		try {
			selectedStateDrawable = resolveDrawable(new DrawableKey(DrawableType.DRAWABLE,
					originalCode + "_selected", key.density));
		} catch (MissingResourceException e) {
			// the selected state is optional
		}

		// A base that is already a state list and has no variants is returned as it is, without a
		// copy.
		if (exampleStateDrawable instanceof StateListDrawable) {
			if (pressedActiveStateDrawable == null && disabledStateDrawable == null
					&& selectedStateDrawable == null) {
				return (StateListDrawable) exampleStateDrawable;
			}
		}
		// Each loaded drawable is copied before assembly, and variants that are missing stay null.
		Drawable baseStateDrawable = copyDrawable(exampleStateDrawable);
		Drawable pressedStateDrawable = copyDrawable(pressedActiveStateDrawable);
		Drawable disabledDrawable = copyDrawable(disabledStateDrawable);
		Drawable selectedDrawable = copyDrawable(selectedStateDrawable);
		StateListDrawable drawable = stateBuilder.createStateDrawable(baseStateDrawable,
				pressedStateDrawable, disabledDrawable, selectedDrawable);
		return drawable;
	}

	public final Drawable resolveDrawable(DrawableKey key) {
		if (key.type != DrawableType.DRAWABLE) {
			throw new IllegalStateException();
		}
		try {
			// ResourceLoader loads through this instance's DrawableLoader, which calls
			// createDrawable with the key's density and name.
			return ResourceLoader.load(key, ResourceType.DRAWABLE, loader, config);
		} catch (MissingResourceException e) {
			// falls back to a plain color with the same name
			try {
				// The fallback color is resolved without a context, and a ColorDrawable is made
				// from it. If the color is also missing, the original drawable exception is
				// rethrown rather than the color one.
				final int color = colors.getColor(null, key.name);
				return new ColorDrawable(color);
			} catch (MissingResourceException e2) {
				throw e;
			}
		}
	}

	public abstract TintDrawableFactory createStateBuilder();

	public abstract Drawable createDrawable(int density, String code);

	public static final class DrawableLoader implements ResourceLoader.ResourceFactory {

		public final DrawableResources resources;

		public DrawableLoader(DefaultDrawableResources resources) {
			this.resources = resources;
		}

		@Override
		public final Object create(String code, Integer density) {
			// The argument order is swapped for createDrawable, which takes the density first and
			// then the code.
			return resources.createDrawable(density, code);
		}
	}

	/**
	 * The type is part of the key, so a plain drawable and a state list with the same code and
	 * density are cached as separate entries.
	 */
	public static final class DrawableKey extends CacheKey {

		public final DrawableType type;

		public DrawableKey(DrawableType type, String code, Integer density) {
			super(code, density);
			this.type = type;
		}

		@Override
		public final boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;
			if (!super.equals(o))
				return false;
			DrawableKey that = (DrawableKey) o;
			return AnnotationUtils.equal(type, that.type);
		}

		@Override
		public final int hashCode() {
			// The hash combines the name-and-density hash with the type, which keeps it consistent
			// with equals.
			return Arrays.hashCode(new Object[] { super.hashCode(), type });
		}
	}

	public static enum DrawableType {
		DRAWABLE, DRAWABLE_STATE_LIST
	}

	public static final class GcTask implements Runnable {
		@Override
		public final void run() {
			// Holding the GcLock class monitor keeps this collection from running at the same time
			// as other code that synchronizes on GcLock.
			synchronized (GcLock.class) {
				Runtime.getRuntime().gc();
				Runtime.getRuntime().runFinalization();
			}
		}
	}

}
