package app.cache;

import app.events.Binding;

/**
 * A binding that passes each value through unchanged.
 */
public final class IdentityCache<T> extends Binding {
    @Override
    public final Object transform(Object input) {
        return input;
    }
}
