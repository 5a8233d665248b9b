/*
 * Walks a dotted code by dropping its leading segment one step at a time. Each step returns the
 * whole remaining text and then keeps only what follows the first dot. It also serves as a raw
 * Iterator whose removal is always refused.
 */
package app.resources;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class DottedNameIterator implements Iterator {
	public final String separator;
	public String remaining;

	public DottedNameIterator(final @NonNull String code) {
		super();
		// A null code is rejected at construction, so the first hasRemaining is true even for an
		// empty string, which is returned once.
		if (code == null) {
			throw new NullPointerException("code can't be null");
		}
		this.separator = ".";
		this.remaining = code;
	}

	public boolean hasRemaining() {
		return this.remaining != null;
	}

	/**
	 * For "a.b.c", the calls return "a.b.c", "b.c" and then "c". A trailing dot ends the walk, so
	 * "a." yields only "a.".
	 */
	public String nextSegment() {
		if (!hasRemaining()) {
			throw new NoSuchElementException();
		}
		String current = this.remaining;
		int index = current.indexOf(this.separator);
		String nextRemaining = null;
		if (index >= 0) {
			nextRemaining = current.substring(index + 1);
			if ("".equals(nextRemaining)) {
				nextRemaining = null;
			}
		}
		this.remaining = nextRemaining;
		return current;
	}

	public void rejectRemove() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean hasNext() {
		return hasRemaining();
	}

	@Override
	public Object next() {
		return nextSegment();
	}

	@Override
	public void remove() {
		rejectRemove();
	}

}
