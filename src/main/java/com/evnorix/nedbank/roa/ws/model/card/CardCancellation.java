/*
 * Holds a card number and a LOST or STOLEN reason for a card cancellation.
 */
package com.evnorix.nedbank.roa.ws.model.card;

import com.google.gson.annotations.SerializedName;

import app.context.ActivityContext;

import payment.model.NamedOption;

import java.io.Serializable;

public class CardCancellation implements Serializable {

    public enum CancelReason implements NamedOption {
        LOST, STOLEN;

        @Override
        public final String toLocalizedString(ActivityContext context) {
            // The localization key is built from the lower-cased constant name; for example,
            // STOLEN looks up "cards.cancel.reason_stolen".
            return context.withSession(null).localization.getString("cards.cancel.reason_" + name().toLowerCase());
        }
    }

    @SerializedName("cardNumber") private String cardNumber;
    @SerializedName("reason") private CancelReason reason;

    public String getCardNumber() {
		return cardNumber;
	}

	public CancelReason getReason() {
		return reason;
	}
}
