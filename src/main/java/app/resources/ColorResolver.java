/*
 * Resolves a color code to one packed color or to a state-dependent color list, within an optional
 * resource context.
 */
package app.resources;

import android.content.res.ColorStateList;

import app.context.ResourceContext;

public interface ColorResolver {

	int getColor(ResourceContext<?> resources, String code) throws MissingResourceException;

	ColorStateList getColorStateList(ResourceContext<?> resources, String code)
			throws MissingResourceException;

}
