package validation;

import app.observable.ValueSource;

/**
 * Compares the value with a bound that is read at each check, such as a limit or another field.
 * kind holds the outcomes that pass as bits: 1 equal to the bound, 2 less, 4 greater; so 1 means
 * "equals", 3 "at most", 5 "at least" and 6 "differs". A null value or bound is not compared.
 */
public class ComparisonRule<T extends Comparable> extends Validator<T> {

    private static final long serialVersionUID = -1620787526432514871L;

    public final int kind;

    public final ValueSource bound;

    public ComparisonRule(int kind, ValueSource bound) {
        this.kind = kind;
        this.bound = bound;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void validate(T value) throws ValidationException {
        // The bound is read anew on every check, so a field it follows is compared by its current
        // value. The cast is unchecked, so a bound of another type fails only in compareTo.
        T limit = (T) bound.getValue();
        if (value == null || limit == null) {
            return;
        }
        int order = value.compareTo(limit);
        // For kind 3 ("at most") and bound 7: value 5 gives 2, and 3 & 2 passes. Value 9 gives 4,
        // and 3 & 4 is 0, so it fails.
        int outcome = order == 0 ? 1 : order < 0 ? 2 : 4;
        if ((kind & outcome) == 0) {
            onViolation(value, limit);
        }
    }

    /**
     * Rejects the value; subclasses throw their own message.
     */
    public void onViolation(T value, T limit) throws ValidationException {
        fail(value, "comparison.violation");
    }
}
