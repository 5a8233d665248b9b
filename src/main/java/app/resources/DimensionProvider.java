/*
 * Resolves a dimension code to a float within an optional resource context.
 */
package app.resources;

import app.context.ResourceContext;

public interface DimensionProvider {

	float getFloat(ResourceContext<?> resources, String code) throws MissingResourceException;

}
