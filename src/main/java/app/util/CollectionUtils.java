/*
 * Checks a collection, treating null the same as an empty one.
 */
package app.util;

import java.util.Collection;

/**
 * Small collection helpers.
 */
public final class CollectionUtils {

	private CollectionUtils() {
	}

	public static boolean isNullOrEmpty(final Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}
