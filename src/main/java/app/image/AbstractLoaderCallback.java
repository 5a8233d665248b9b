/*
 * Abstract base, with no members of its own, implementing the ResourceExtractor Callback
 * interface.
 */
package app.image;

import brisaren.ResourceExtractor;

public abstract class AbstractLoaderCallback implements ResourceExtractor.Callback {
}
