/*
 * Resolves a typeface by code within an optional resource context.
 */
package app.resources;

import android.graphics.Typeface;

import app.context.ResourceContext;

public interface TypefaceProvider {

	Typeface getTypeface(ResourceContext<?> resources, String code) throws MissingResourceException;

}
