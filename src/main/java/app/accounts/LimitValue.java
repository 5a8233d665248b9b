package app.accounts;

import app.observable.ValueSource;

import java.math.BigDecimal;

/** A fixed amount that a form's amount is compared with (e.g. the smallest amount allowed). */
public final class LimitValue implements ValueSource<BigDecimal>, java.io.Serializable {
    private static final long serialVersionUID = 3264188251839010417L;

    public final BigDecimal limit;

    public LimitValue(int limit) {
        // BigDecimal.valueOf(int) gives scale 0, so 100 stays 100 and not 100.00. compareTo
        // ignores scale but equals does not, so compare form amounts with compareTo.
        this.limit = BigDecimal.valueOf(limit);
    }

    @Override
    public final BigDecimal getValue() {
        return limit;
    }
}
