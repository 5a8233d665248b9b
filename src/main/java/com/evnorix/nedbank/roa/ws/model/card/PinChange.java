/*
 * Carries a PIN change for one card, written under the JSON names cardNumber, oldPIN and newPIN;
 * confirmPin carries both skip annotations and has no getter here.
 */
package com.evnorix.nedbank.roa.ws.model.card;

import com.google.gson.annotations.SerializedName;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

import java.io.Serializable;

public class PinChange implements Serializable {

    @SerializedName("cardNumber") private String cardNumber;
    @SerializedName("oldPIN") private String oldPin;
    @SerializedName("newPIN") private String newPin;
    @DeserializationSkip @SerializationSkip @SerializedName("confirmPin") private String confirmPin;

	public String getCardNumber() {
		return cardNumber;
	}

	public String getNewPin() {
		return newPin;
	}

	public String getOldPin() {
		return oldPin;
	}
}
