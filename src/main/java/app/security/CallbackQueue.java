/*
 * Holds a list of Callback objects that callers add to and take from.
 */
package app.security;

import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;

public final class CallbackQueue {

    /**
     * Final and initialised here, so it is never null.
     */
    @NotNull
    public final LinkedList<Callback> callbacks = new LinkedList<>();
}
