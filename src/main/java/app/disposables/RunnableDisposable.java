package app.disposables;

/**
 * Wraps a Runnable instance into a Disposable and dispose it exactly once.
 */
public final class RunnableDisposable
        extends ReferenceDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    protected RunnableDisposable() {
        // Passing null means this instance reports itself disposed from the start.
        super(null);
    }

    @Override
    public String toString() {
        // After dispose this prints null for the held value.
        return "RunnableDisposable(disposed=" + isDisposed() + ", "
                + get() + ")";
    }
}
