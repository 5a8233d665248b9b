package com.evnorix.nedbank.roa.controllers.transfer;

import app.observable.ValueSource;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Fixed transfer amounts by kind: 1 is the smallest payment to a mobile number (40, the
 * "amount_less_than_40" message).
 */
public final class TransferLimitProvider implements ValueSource<BigDecimal>, Serializable {
	private static final long serialVersionUID = 1L;

	public final int kind;

	public TransferLimitProvider(final int kind) {
		this.kind = kind;
	}

	@Override
	public BigDecimal getValue() {
		switch (kind) {
			case 1:
				return BigDecimal.valueOf(40);
			default:
				// Any other kind fails when the value is read, not when the provider is made.
				throw new IllegalStateException("Unknown kind " + kind);
		}
	}
}
