/*
 * Lets a resource source build the sized cache that holds its resources.
 */
package app.resources;

import app.cache.SizedCache;

public interface CacheProvider<Key extends CacheKey, ResourceClass> {

	SizedCache<Key, ResourceClass> createCache();

}
