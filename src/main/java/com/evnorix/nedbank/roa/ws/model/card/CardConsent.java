/*
 * Holds a card number and a consent flag; consent is a boxed Boolean and stays null when the key
 * is absent.
 */
package com.evnorix.nedbank.roa.ws.model.card;

import com.google.gson.annotations.SerializedName;

import payment.model.Consentable;

import java.io.Serializable;

public class CardConsent implements Serializable, Consentable {

    @SerializedName("cardNumber") private String cardNumber;
    @SerializedName("consent") private Boolean consent;

	public String getCardNumber() {
		return cardNumber;
	}

	@Override
	public Boolean getConsent() {
		return consent;
	}
}
