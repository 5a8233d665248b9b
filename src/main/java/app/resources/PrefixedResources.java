/*
 * Fronts a set of resource providers for texts, dimensions, colors, drawables and typefaces, and
 * forwards each code lookup after qualifying the code with this instance's prefix. The providers
 * are rebuilt together from one new config whenever the settings change. withTheme makes a shallow
 * clone that shares those providers but carries its own theme context and prefix. Methods without
 * a context argument use the stored theme.
 */
package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.NonNull;

import app.util.LocaleFormatter;
import app.util.LocaleParser;
import app.util.Logger;
import app.model.Country;
import app.context.ResourceContext;
import app.resources3.LocalizedException;
import app.util.AnnotationUtils;

public abstract class PrefixedResources<F extends LocaleFormatter, P extends LocaleParser, SELF extends PrefixedResources<F, P, SELF>>
		implements
			ResourceSet<F, P, SELF>,
			Cloneable {

	public final Logger log = Logger.forClass(PrefixedResources.class);
	public final Context context;
	public ResourceProvider<F, P> textFormatters;
	public DrawableProvider drawables;
	public TypefaceProvider typefaces;
	public ColorResolver colors;
	public DimensionProvider dimensions;
	public Country settings;
	public String prefix = null;
	public ResourceContext theme = null;

	public PrefixedResources(final @NonNull Context context, final @NonNull Country settings) {
		super();
		this.context = context;
		// The abstract factory methods are called from this constructor, so they run before the
		// subclass's field initializers.
		applySettings(settings);
	}

	public abstract ResourceProvider createTextFormatters(Country settings,
			ResourceConfig key);

	public abstract DrawableProvider createDrawables(Country settings, ColorResolver colors,
			ResourceConfig key);

	public abstract TypefaceResources createTypefaces(Country settings, ResourceConfig key);

	public abstract ColorResolver createColors(ResourceConfig key);

	public abstract DimenResources createDimensions(ResourceConfig key);

	public abstract ResourceConfig createKey();

	/**
	 * Returns a new instance; the receiver keeps its own theme and prefix.
	 */
	public final PrefixedResources withTheme(ResourceContext newTheme, String prefix) {
		try {
			// Object.clone copies the fields shallowly, so the clone shares the providers and
			// settings. A later applySettings on either instance replaces the providers only in
			// that instance.
			PrefixedResources clone = (PrefixedResources) super.clone();
			clone.theme = newTheme;
			clone.prefix = prefix;
			return clone;
		} catch (CloneNotSupportedException e) {
			throw LocalizedException.wrap(e);
		}
	}

	public static String joinPrefix(String first, String second) {
		// Empty and null parts are dropped: ("a", "b") gives "a.b", ("", "b") gives "b", ("a",
		// null) gives "a", and two empty parts give null.
		final String p1 = "".equals(first) ? null : first;
		final String p2 = "".equals(second) ? null : second;
		if (p1 == null) {
			return p2;
		} else if (p2 == null) {
			return p1;
		} else {
			return p1 + "." + p2;
		}
	}

	public final void applySettings(final @NonNull Country settings) {
		// Only a change of settings triggers a rebuild; equal settings keep the current providers.
		if (!AnnotationUtils.equal(settings, this.settings)) {
			this.settings = settings;
			// One new config is shared by all five providers. Colors are built before drawables
			// because the drawable provider is handed them.
			final ResourceConfig config = createKey();
			this.textFormatters = createTextFormatters(settings, config);
			this.dimensions = createDimensions(config);
			this.colors = createColors(config);
			this.drawables = createDrawables(settings, colors, config);
			this.typefaces = createTypefaces(settings, config);
		}
	}

	public final String getString(String code, String... args) {
		return this.textFormatters.resolveString(theme, qualify(code), args);
	}

	/** The same as {@link #getString}, under the names some callers use. */
	public final String getText(String code, String... args) {
		return getString(code, args);
	}

	public final String text(String code, String... args) {
		return getString(code, args);
	}

	/** The same as {@link #getDimension}. */
	public final int dimension(String code) throws MissingResourceException {
		return getDimension(code);
	}

	@Override
	public final String resolveString(ResourceContext<?> resources, String code, String... args) {
		return this.textFormatters.resolveString(resources, qualify(code), args);
	}
	
	/**
	 * A switch set by the texts (the app's own or the gateway's resources): true when the text of
	 * the key is "true", the default when there is no such text.
	 */
	public final boolean getBoolean(String code, boolean defaultValue) {
		// The code is passed unqualified because resolveStringWithArgs adds the prefix.
		// Boolean.parseBoolean ignores case, so "TRUE" also counts, and any other text counts as
		// false.
		return Boolean.parseBoolean(resolveStringWithArgs(theme, code, new String[0], String.valueOf(defaultValue)));
	}

	@Override
	public final String resolveStringWithArgs(ResourceContext<?> resources, String code,
			String[] args, String fallback) {
		return this.textFormatters.resolveStringWithArgs(resources, qualify(code), args, fallback);
	}
	
	@Override
	public F getFormatter() {
		return this.textFormatters.getFormatter();
	}

	/** The formatter of amounts and dates: the same as {@link #getFormatter()}. */
	public final app.analytics.MoneyFormatter getMoneyFormatter() {
		// This is an unchecked cast, so it throws ClassCastException when the formatter is some
		// other type.
		return (app.analytics.MoneyFormatter) getFormatter();
	}

	@Override
	public final P getProvider() {
		return this.textFormatters.getProvider();
	}

	@Override
	public final float getFloat(ResourceContext<?> resources, String code) {
		return this.dimensions.getFloat(resources, qualify(code));
	}

	/** A dimension in whole pixels, rounded half up, e.g. 1.5 gives 2. */
	public final int getDimension(String code) throws MissingResourceException {
		return Math.round(this.dimensions.getFloat(theme, qualify(code)));
	}

	/** The same as {@link #getDimensionPixelSize}. */
	public final int getInt(String code) throws MissingResourceException {
		return getDimensionPixelSize(code);
	}

	/** The same as {@link #getDimensionPixelSize}. */
	public final int getPixelSize(String code) throws MissingResourceException {
		return getDimensionPixelSize(code);
	}

	/**
	 * getInt, getPixelSize and dimension all reach getDimension, so every one of them returns the
	 * same rounded value, resolved against the stored theme.
	 */
	public final int getDimensionPixelSize(String code) throws MissingResourceException {
		return getDimension(code);
	}

	public final int getColor(String code) throws MissingResourceException {
		return this.colors.getColor(theme, qualify(code));
	}

	@Override
	public final int getColor(ResourceContext<?> resources, String code) {
		return this.colors.getColor(resources, qualify(code));
	}

	@Override
	public final ColorStateList getColorStateList(ResourceContext<?> resources, String code) {
		return this.colors.getColorStateList(resources, qualify(code));
	}

	@Override
	public final StateListDrawable getStateListDrawable(ResourceContext<?> resources, String code) {
		return this.drawables.getStateListDrawable(resources, qualify(code));
	}

	public final StateListDrawable getStateListDrawable(String code)
			throws MissingResourceException {
		return this.drawables.getStateListDrawable(theme, qualify(code));
	}

	@Override
	public final Drawable getDrawable(ResourceContext<?> resources, String code) {
		return this.drawables.getDrawable(resources, qualify(code));
	}

	@Override
	public Drawable getDrawable(String code) {
		return this.drawables.getDrawable(theme, qualify(code));
	}

	public final Typeface getTypeface(String code) throws MissingResourceException {
		return this.typefaces.getTypeface(theme, qualify(code));
	}

	@Override
	public final Typeface getTypeface(ResourceContext<?> resources, String code) {
		return this.typefaces.getTypeface(resources, qualify(code));
	}

	public final String qualify(String code) {
		// With no prefix the code passes unchanged, except that an empty code becomes null.
		return joinPrefix(this.prefix, code);
	}

	@Override
	public void onStart() {
	}
}
