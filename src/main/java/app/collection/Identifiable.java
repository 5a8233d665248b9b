package app.collection;

/**
 * An item with a key of its own, by which an IndexedCollection finds it.
 */
public interface Identifiable<K> {
    /**
     * findById compares with equals; an item whose id is null is never found.
     */
    K getId();
}
