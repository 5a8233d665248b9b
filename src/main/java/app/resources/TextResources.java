/*
 * Resolves texts by code, formats them with positional arguments and caches them per resource
 * context. The constructor builds the locale formatter and parser through abstract factories.
 * lookupString supplies raw texts to ResourceLoader, and a missing text becomes its fallback or
 * the code wrapped in question marks. Texts write their arguments as $1, $2 and so on, and these
 * are converted to String.format placeholders before formatting.
 */
package app.resources;

import android.content.Context;

import app.cache.SizedCache;
import app.util.LocaleFormatter;
import app.util.LocaleParser;
import app.util.Logger;
import app.model.Country;
import app.context.ResourceContext;
import app.resources3.LocalizedException;
import app.util.AnnotationUtils;

import java.util.Arrays;

public abstract class TextResources<F extends LocaleFormatter, P extends LocaleParser> implements
		CacheProvider<CacheKey, String>, ResourceLoader.ResourceFactory, ResourceProvider<F, P> {

	public static final String[] EMPTY_ARGS = new String[0];
	public final Country settings;

	public final Context context;
	public final Logger log;
	public final ResourceConfig config;
	public final F formatter;
	public final P parser;

	public TextResources(Context context, Country settings, ResourceConfig config) {
		this.log = Logger.forClass(TextResources.class);
		this.context = context;
		this.settings = settings;
		this.config = config;
		// Both factories take this instance cast to StringResources, and a null result fails
		// construction.
		final LocaleFormatter createdFormatter = createFormatter((StringResources) this,
				settings);
		AnnotationUtils.checkNotNull(createdFormatter, "formatter can't be null");
		this.formatter = (F) createdFormatter;
		final LocaleParser createdParser = createParser((StringResources) this, settings);
		AnnotationUtils.checkNotNull(createdParser, "parser can't be null");
		this.parser = (P) createdParser;

	}

	public abstract LocaleParser createParser(StringResources resources, Country settings);

	public abstract LocaleFormatter createFormatter(StringResources resources,
			Country settings);

	@Override
	public final String resolveString(ResourceContext<?> resources, String code, String... args) {
		return resolveStringWithArgs(resources, code, args, null);
	}

	@Override
	public final Object create(String code, Integer version) {
		// The version argument is ignored, and texts are looked up by code alone.
		return lookupString(code);
	}

	public abstract String lookupString(String code);

	@Override
	public final P getProvider() {
		return this.parser;
	}

	@Override
	public final F getFormatter() {
		return this.formatter;
	}

	/**
	 * Creates the text cache, sized by an estimate of the bytes held by keys and texts.
	 */
	@Override
	public final SizedCache<CacheKey, String> createCache() {
		return new SizedCache<CacheKey, String>(50000) {

			@Override
			public final String create(CacheKey key) {
				// Keys that are not TextKeys get a null fallback, so a miss on them yields
				// "?code?".
				final TextKey textKey = key instanceof TextKey ? (TextKey) key : new TextKey(
						key.name, (String) null);
				final String string = loadText(textKey);
				return string;
			}

			@Override
			public final int sizeOf(CacheKey key, String value) {
				final int keyLength = key.name == null ? 0 : key.name.length();
				final int estimatedKeyByteSize = keyLength + 4 + 4;
				// For example, key "title" with value "Hello" costs (5+8) + (4+5) = 22.
				final int estimatedValueByteSize = 4 + (value == null ? 0 : value.length());
				return estimatedKeyByteSize + estimatedValueByteSize;
			}
		};
	}

	public final String loadText(TextKey key) {
		try {
			return ResourceLoader.load(key, ResourceType.STRING, this, config);
		} catch (MissingResourceException e) {
			// For example, the code "title" with no fallback gives "?title?"; a non-null fallback
			// is returned as is.
			return key.fallback == null ? "?" + key.name + "?" : key.fallback;
		}
	}

	@Override
	public final String resolveStringWithArgs(ResourceContext<?> resources, String code,
			String[] args, String fallback) {
		String resolvedText;
		// The fallback is part of the key, so the same code with different fallbacks is cached as
		// separate entries.
		final TextKey key = new TextKey(code, fallback);
		if (resources == null) {
			String string = loadText(key);
			// Literal % signs are doubled so that String.format keeps them, then each $n not
			// preceded by a backslash becomes %n$s. For example, "Pay $1 (10%)" with args {"5"}
			// gives "Pay 5 (10%)". With null or empty args the text is returned unformatted, and a
			// single % stays as it is.
			resolvedText = (args == null ? EMPTY_ARGS : args).length > 0 ? String.format(string
					.replace("%", "%%").replaceAll("(?<!\\\\)\\$(\\d+)", "%$1\\$s"), args) : string;
		} else {
			// With a context, the text comes from that context's cache, which this instance's
			// createCache builds.
			SizedCache<CacheKey, String> cache = resources.getResource(ResourceType.STRING, this);
			try {
				String string = cache.get(key);
				resolvedText = (args == null ? EMPTY_ARGS : args).length > 0 ? String.format(string
						.replace("%", "%%").replaceAll("(?<!\\\\)\\$(\\d+)", "%$1\\$s"), args) : string;
			} catch (Exception e) {
				// Every failure, including a format error, is passed through
				// LocalizedException.wrap and rethrown.
				throw LocalizedException.wrap(e);
			}
		}
		return resolvedText;
	}

	public static final class TextKey extends CacheKey {

		public final String fallback;

		public TextKey(String code, String fallback) {
			super(code);
			this.fallback = fallback;
		}

		@Override
		public final boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;
			if (!super.equals(o))
				return false;
			TextKey textKey = (TextKey) o;
			// Two text keys are equal only when their name, density and fallback all match.
			return AnnotationUtils.equal(fallback, textKey.fallback);
		}

		@Override
		public final int hashCode() {
			return Arrays.hashCode(new Object[] { super.hashCode(), fallback });
		}
	}
}
