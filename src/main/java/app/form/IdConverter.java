/*
 * Fixes TypedConverter's kind at 1, which selects its identifiable-by-id mode.
 */
package app.form;

public final class IdConverter extends TypedConverter {
    public IdConverter() {
        super(1);
    }
}
