package app.collection;

/**
 * A list that a search field narrows down: filterByQuery returns a new list of the matching
 * items and leaves this one unchanged.
 */
public interface FilterableList<T> {
    T filterByQuery(String query);
}
