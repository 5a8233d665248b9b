package app.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A list of items that are looked up by their own key (Identifiable.getId). Some items still
 * implement the raw Identifiable, so V is bound to the raw type.
 */
public class IndexedCollection<K, V extends Identifiable> extends ArrayList<V> {

    public IndexedCollection() {
    }

    public IndexedCollection(int capacity) {
        super(capacity);
    }

    public IndexedCollection(Collection<? extends V> items) {
        super(items);
    }

    @SafeVarargs
    public IndexedCollection(V... items) {
        // The items are copied into the list, so changing the array afterwards does not change it.
        super(Arrays.asList(items));
    }

    /**
     * The first item whose id equals the given one, or null; a null id finds nothing.
     */
    public V findById(K id) {
        if (id == null) {
            return null;
        }
        for (V item : this) {
            // id.equals is called, not item.getId().equals, so a null item id is skipped. With
            // duplicate ids, the first one wins.
            if (id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    public V getFirstOrNull() {
        return isEmpty() ? null : get(0);
    }

    /**
     * A copy without the given items, in this list's order.
     */
    @SafeVarargs
    public final List<V> filter(V... excluded) {
        List<V> result = new ArrayList<>(this);
        // removeAll drops every equal occurrence, so an item listed twice goes twice. With nothing
        // excluded, the result is a full copy.
        result.removeAll(Arrays.asList(excluded));
        return result;
    }
}
