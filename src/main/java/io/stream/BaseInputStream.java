/*
 * Abstract InputStream with no members of its own, serving as a shared supertype for streams.
 */
package io.stream;

import java.io.InputStream;

public abstract class BaseInputStream extends InputStream {}
