package app.disposables;

/**
 * Represents a disposable resource.
 */
public interface Disposable {

    /**
     * Releases the resource.
     */
    void dispose();

    /**
     * Returns true once dispose has taken effect.
     */
    boolean isDisposed();
}
