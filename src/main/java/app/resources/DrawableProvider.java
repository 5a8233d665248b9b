/*
 * Supplies plain drawables and state-list drawables by code, within an optional resource context.
 */
package app.resources;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import app.context.ResourceContext;

public interface DrawableProvider {

	StateListDrawable getStateListDrawable(ResourceContext<?> resources, String code)
			throws MissingResourceException;

	Drawable getDrawable(ResourceContext<?> resources, String code);

}
