/*
 * Abstract base declaring two operations that each take a continuation alongside their input: one
 * a View, the other an iterator.
 */
package app.seq;

import android.view.View;

import coroutines.SuspendContinuation;

import java.util.Iterator;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public abstract class IteratorProcessor<T> {
    public abstract void onView(View view, @NotNull SuspendContinuation continuation);

    public abstract Object collectFrom(
            @NotNull Iterator<? extends T> iterator,
            @NotNull SuspendContinuation<? super Unit> continuation
    );
}
