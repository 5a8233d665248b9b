/*
 * Supplies a fixed BigDecimal chosen by kind: kind 0 gives zero and every other kind gives 20.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.ValueSource;

import java.io.Serializable;
import java.math.BigDecimal;

public final class DecimalConstantSupplier implements ValueSource<BigDecimal>, Serializable {
    /**
     * Only 0 is special, so for example 1 and -3 both yield 20.
     */
    public final int kind;

    public DecimalConstantSupplier(int i) {
        this.kind = i;
    }

    @Override
    public BigDecimal getValue() {
        switch (this.kind) {
            case 0:
                return BigDecimal.ZERO;
            default:
                return BigDecimal.valueOf(20);
        }
    }
}
