package app.seq;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

/**
 * A {@link Sequence} wrapper for the regular {@link Iterator}.
 */
public final class IteratorSequence implements Sequence<Object> {
    public final Iterator iterator;

    /**
     * Constructs the sequence from the iterator.
     */
    public IteratorSequence(Iterator iterator) {
        this.iterator = iterator;
    }

    @NotNull
    @Override
    public Iterator<Object> iterator() {
        // Returns the same iterator on every call, so the sequence can be traversed only once.
        return iterator;
    }

}
