/*
 * Holds a card number and a freeze flag for serialization; only the card number has a getter.
 */
package com.evnorix.nedbank.roa.ws.model.card;

import com.google.gson.annotations.SerializedName;

public class CardFreezeRequest {

    @SerializedName("cardNumber") private String cardNumber;
    @SerializedName("freeze") private Boolean freeze;

	public String getCardNumber() {
		return cardNumber;
	}
}
