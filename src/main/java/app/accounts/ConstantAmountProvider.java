/*
 * Fixed amount source chosen by kind: 0 gives 20, 1 gives zero, and every other kind gives 30.
 */
package app.accounts;

import app.observable.ValueSource;

import java.io.Serializable;
import java.math.BigDecimal;

public final class ConstantAmountProvider
implements ValueSource,
Serializable {
    public final int kind;

    public ConstantAmountProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object getValue() {
        switch (this.kind) {
            case 0: {
                return BigDecimal.valueOf(20L);
            }
            case 1: {
                return BigDecimal.ZERO;
            }
            default: {
                // Any other kind, for example 2 or -1, falls here and yields 30.
                return BigDecimal.valueOf(30L);
            }
        }
    }
}
