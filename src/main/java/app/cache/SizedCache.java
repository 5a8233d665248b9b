package app.cache;

import android.util.LruCache;

/**
 * Cache holding entries up to a total size, as measured by sizeOf; the least recently used entries
 * are dropped first. A key that is not cached is filled in by create.
 */
public abstract class SizedCache<K, V> extends LruCache<K, V> {

	/**
	 * maxSize is in the units of sizeOf. LruCache throws IllegalArgumentException for 0 or less.
	 */
	public SizedCache(int maxSize) {
		super(maxSize);
	}

	@Override
	protected final void entryRemoved(boolean evicted, K key, V oldValue, V newValue) {
		// The evicted flag is dropped; only a replacement (non-null newValue) can be told apart.
		entryRemoved(key, oldValue, newValue);
	}

	/**
	 * Called when an entry is evicted, removed or replaced; newValue is null unless replaced.
	 */
	public void entryRemoved(K key, V oldValue, V newValue) {
	}
}
