package app.seq;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

/**
 * An {@link Iterable} view of a {@link Sequence}.
 */
public final class SequenceIterable implements Iterable<Object> {
    public final Sequence sequence;

    /**
     * @param sequence the sequence to iterate
     */
    public SequenceIterable(kotlin.text.c_2 sequence) {
        this.sequence = sequence;
    }

    @NotNull
    @Override
    public Iterator<Object> iterator() {
        // Each call asks the sequence for an iterator, so whether it can be repeated depends on
        // the sequence.
        return sequence.iterator();
    }
}
