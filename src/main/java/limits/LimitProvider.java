package limits;

import app.observable.ValueSource;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Fixed amount limits by kind: 2 is the bound a payment to a mobile number must stay below
 * (5000: at most 4990 in tens).
 */
public final class LimitProvider implements ValueSource<BigDecimal>, Serializable {
	private static final long serialVersionUID = 1L;

	public final int kind;

	public LimitProvider(final int kind) {
		this.kind = kind;
	}

	@Override
	public BigDecimal getValue() {
		switch (kind) {
			case 2:
				return BigDecimal.valueOf(5000);
			default:
				// An unknown kind fails only when the value is read, not at construction.
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
