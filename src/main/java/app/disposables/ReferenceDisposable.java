/*
 * Holds an action in an AtomicReference and treats a null reference as disposed. dispose swaps the
 * reference to null with getAndSet, so among concurrent callers only the one that saw the non-null
 * value runs the action, exactly once.
 */
package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

import functions.Functions;

/**
 * Holds a value unless disposed.
 *
 */
public
abstract class ReferenceDisposable<T> extends AtomicReference<T>
        implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(Functions.Holder.Wrapper run) {
        super((T) run);
    }

    @Override
    public final void dispose() {

        if (get() != null) {
            T andSet = getAndSet(null);
            if (andSet != null) {
                ((Runnable) andSet).run();
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
