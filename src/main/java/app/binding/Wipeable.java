package app.binding;

/**
 * A value whose content can be overwritten once it is no longer needed, e.g. a typed PIN.
 */
public interface Wipeable {

    /**
     * After this call the held content is overwritten.
     */
    void wipe();
}
