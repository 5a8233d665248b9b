/*
 * Pairs a card number with a limit, held as a transient BigDecimal for Valued and as a Long that
 * Gson writes as limit.
 */
package com.evnorix.nedbank.roa.ws.model.card;

import com.google.gson.annotations.SerializedName;

import payment.model.Valued;

import java.math.BigDecimal;

public class CardLimit implements Valued {
	@SerializedName("cardNumber") private String cardNumber;
	@SerializedName("limit") private Long limit;
	private transient BigDecimal cardLimit;

	public String getCardNumber() { return cardNumber; }

	@Override
	public BigDecimal getValue() {
		// Null after deserialization until setCardLimit runs.
		return cardLimit;
}

	public void setCardLimit(BigDecimal cardLimit) {
		this.cardLimit = cardLimit;
		// longValue drops any fraction, so 1500.75 becomes 1500; a null argument throws
		// NullPointerException.
		limit = cardLimit.longValue();
	}
}
