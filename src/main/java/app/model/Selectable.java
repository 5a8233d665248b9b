package app.model;

/**
 * Marks a model that a list lets the user pick, such as a payee or a row of a batch payment. It
 * declares no members; each model keeps its own selection state.
 */
public interface Selectable {
}
