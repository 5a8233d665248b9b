/*
 * Loads typefaces by code from the app's font assets and caches them per resource context in a
 * SizedCache constructed with 50. A lookup without a context loads directly through
 * ResourceLoader; a lookup with a context goes through the cache that this class creates for it.
 * When an asset can't be loaded, a built-in FontStyle with the upper-cased code as its name is
 * tried instead. That fallback is skipped when the code is a known alias, and then the result is
 * null.
 */
package app.resources;

import android.content.Context;
import android.graphics.Typeface;

import app.cache.SizedCache;
import app.context.ResourceContext;
import app.resources3.LocalizedException;

import java.util.Locale;

public abstract class FontLoader implements ResourceLoader.ResourceFactory,
		CacheProvider<CacheKey, Typeface>, TypefaceProvider {

	public final ResourceConfig config;
	public final Context context;

	public FontLoader(Context context, ResourceConfig config) {
		this.context = context;
		this.config = config;
	}

	@Override
	public final Object create(String code, Integer version) {
		// This instance is cast to TypefaceResources, so font creation works only in that
		// subclass.
		final TypefaceResources resources = (TypefaceResources) this;
		Typeface typeface;
		try {
			// maps a code like "family.name__ttf" to the asset "fonts/family/name.ttf"
			typeface = Typeface.createFromAsset(resources.context.getAssets(),
					"fonts/" + code.replace(".", "/").replaceAll("__(\\w{3})$", ".$1"));
		} catch (Exception e) {
			// falls back to a built-in font unless the font is a known resource that failed to load
			try {
				final ResourceConfig fontConfig = resources.source;
				if (fontConfig == null) {
					// With no config, any code that names a FontStyle constant falls back to that
					// constant; for example, code "x" looks up the constant "X".
					return TypefaceResources.FontStyle.valueOf(code.toUpperCase(Locale.ROOT)).typeface;
				}
				// A code that the alias table knows is not replaced by a built-in style and ends
				// as null below.
				if (((AliasTable) fontConfig).lookupAlias(ResourceType.FONT, code) == null) {
					return TypefaceResources.FontStyle.valueOf(code.toUpperCase(Locale.ROOT)).typeface;
				}
			} catch (IllegalArgumentException e1) {
				// no built-in font with this name
			}
			// The result is also null when no FontStyle has that name, because valueOf's
			// IllegalArgumentException is swallowed above.
			typeface = null;
		}
		return typeface;
	}

	@Override
	public final SizedCache<CacheKey, Typeface> createCache() {
		return new SizedCache<CacheKey, Typeface>(50) {

			@Override
			public final Typeface create(CacheKey key) {
				return ResourceLoader.load(key, ResourceType.FONT, FontLoader.this, config);
			}

		};
	}

	@Override
	public final Typeface getTypeface(ResourceContext<?> resources, String code) {
		final CacheKey key = new CacheKey(code);
		Typeface typeface = null;
		if (resources == null) {
			// Without a context, the font loads on every call with no cache.
			typeface = ResourceLoader.load(key, ResourceType.FONT, this, config);
		} else {
			try {
				SizedCache<CacheKey, Typeface> cache = resources.getResource(ResourceType.FONT, this);
				typeface = cache.get(key);
			} catch (Exception e) {
				throw LocalizedException.wrap(e);
			}
		}
		return typeface;
	}
}
