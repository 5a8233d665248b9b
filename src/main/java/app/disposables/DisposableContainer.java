package app.disposables;

/**
 * Container allowing removal of its content.
 */
public interface DisposableContainer {
    /**
     * Remove the 'resource' without disposing it if it is part of this container.
     *
     * @param resource the resource to remove
     * @return true if the resource was part of the container, false otherwise
     */
    boolean remove(Disposable resource);
}
