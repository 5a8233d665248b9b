package app.cache;

import app.observable.MappedValue;

/**
 * Mapped value whose map step returns each input unchanged.
 */
public final class IdentityCache<T> extends MappedValue {
    @Override
    public final Object map(Object input) {
        return input;
    }
}
