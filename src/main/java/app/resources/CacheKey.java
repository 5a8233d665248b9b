/*
 * Serves as a cache lookup key whose identity is the pair of name and density, both compared
 * through AnnotationUtils.equal. Subclasses add fields of their own to equality, and the string
 * form is only the name.
 */
package app.resources;

import app.util.AnnotationUtils;

import java.util.Arrays;

/**
 * A resource cache key made of a name and an optional density.
 */
public class CacheKey {

	public final String name;
	public final Integer density;

	public CacheKey(String name) {
		this.name = name;
		// The one-argument form leaves density null, so such a key equals only keys that also have
		// a null density.
		this.density = null;
	}

	public CacheKey(String name, Integer density) {
		this.name = name;
		this.density = density;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// The exact class check keeps a plain key from equaling a subclass key with the same name
		// and density.
		if (o == null || getClass() != o.getClass())
			return false;
		CacheKey cacheKey = (CacheKey) o;
		return AnnotationUtils.equal(name, cacheKey.name)
				&& AnnotationUtils.equal(density, cacheKey.density);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[] { name, density });
	}

	@Override
	public final String toString() {
		return this.name;
	}
}
