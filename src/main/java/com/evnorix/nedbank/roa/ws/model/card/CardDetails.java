/*
 * Holds one card as read by Gson: its numeric id and card number, type, expiry, owner,
 * description, ATM limit with its bounds and currency, what the card allows, and its blocked,
 * frozen, online-purchase and contactless states. Only the online-purchase and contactless states
 * have setters, so only those two can change after deserialization. Every flag is a boxed Boolean
 * that stays null when its key is absent, so unboxing one in a condition can throw
 * NullPointerException. Test flags with Boolean.TRUE.equals instead.
 */
package com.evnorix.nedbank.roa.ws.model.card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public final class CardDetails implements Serializable {

    /**
     * Read from cardSource; under Gson's default enum handling, a name with no matching constant
     * leaves the field null.
     */
    public enum CardSource {
        EMBOSSED,
        BRANCH
    }

    /**
     * The numeric id, separate from cardNumber, which is what getId returns.
     */
    @SerializedName("id") private Long cardId;
    @SerializedName("cardNumber") private String cardNumber;
    @SerializedName("type") private String type;
    @SerializedName("expiry") private String expiry;
    @SerializedName("ownerName") private String ownerName;
    @SerializedName("description") private String description;
    /**
     * atmLimit lies between these two bounds only if the data says so, since nothing here checks
     * it; all three are in currencyCode.
     */
    @SerializedName("atmLimit") private BigDecimal atmLimit;
    @SerializedName("maxAtmLimit") private BigDecimal maxAtmLimit;
    @SerializedName("minAtmLimit") private BigDecimal minAtmLimit;
    @SerializedName("currencyCode") private String currencyCode;
    /**
     * The can-flags say which actions the card allows; the current states are held separately in
     * blocked, frozen, onlinePurchasesStatus and contactlessStatus.
     */
    @SerializedName("canBlock") private Boolean canBlock;
    @SerializedName("canReplace") private Boolean canReplace;
    @SerializedName("canChangePin") private Boolean canChangePin;
    @SerializedName("canChangeLimit") private Boolean canChangeLimit;
    @SerializedName("canFreeze") private Boolean canFreeze;
    @SerializedName("canUnfreeze") private Boolean canUnfreeze;
    @SerializedName("canTravel") private Boolean canTravel;
    @SerializedName("cardImageId") private String cardImageId;
    @SerializedName("blocked") private Boolean blocked;
    @SerializedName("frozen") private Boolean frozen;
    @SerializedName("cardSource") private CardSource cardSource;
    @SerializedName("canOnlinePurchases") private Boolean canOnlinePurchases;
    @SerializedName("onlinePurchasesStatus") private Boolean onlinePurchasesStatus;
    @SerializedName("canContactless") private Boolean canContactless;
    @SerializedName("contactlessStatus") private Boolean contactlessStatus;

    public final BigDecimal getMaxAtmLimit() {
        return maxAtmLimit;
    }

    public final BigDecimal getMinAtmLimit() {
        return minAtmLimit;
    }

    public final Boolean getOnlinePurchasesStatus() {
        return onlinePurchasesStatus;
    }

    public final String getOwnerName() {
        return ownerName;
    }

    public final String getCardType() {
        return type;
    }

    public final void setContactlessStatus(Boolean status){
        // Replaces the stored state only; setAccountToggle reaches here too.
        this.contactlessStatus = status;
    }

    public final void setOnlinePurchasesStatus(Boolean status){
        // Replaces the stored state only; setSecondaryToggle reaches here too.
        this.onlinePurchasesStatus = status;
    }

    public final BigDecimal getAtmLimit() {
        return atmLimit;
    }

    public final Boolean getBlocked() {
        return blocked;
    }

    public final Boolean getCanBlock() {
        return canBlock;
    }

    public final Boolean getCanChangeLimit() {
        return canChangeLimit;
    }

    public final Boolean getCanChangePin() {
        return canChangePin;
    }

    public final Boolean getCanContactless() {
        return canContactless;
    }

    public final Boolean getCanFreeze() {
        return canFreeze;
    }

    public final Boolean getCanOnlinePurchases() {
        return canOnlinePurchases;
    }

    public final Boolean getCanReplace() {
        return canReplace;
    }

    public final Boolean getCanTravel() {
        return canTravel;
    }

    public final Boolean getCanUnfreeze() {
        return canUnfreeze;
    }

    public final String getCardImageId() {
        return cardImageId;
    }

    public final String getCardNumber() {
        return cardNumber;
    }

    public final CardSource getSource() {
        return cardSource;
    }

    public final Boolean getContactlessStatus() {
        return contactlessStatus;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final String getDescription() {
        return description;
    }

    public final String getExpiry() {
        return expiry;
    }

    public final Boolean getFrozen() {
        return frozen;
    }

	public final Long getCardId() {
		// The numeric id, whereas getId and getNumber both return the card number.
		return cardId;
	}


	/** The card number, which names the card in the card requests. */
	public final String getId() {
		return cardNumber;
	}

	/** The same as {@link #getCardNumber()}. */
	public final String getNumber() {
		return cardNumber;
	}

	/** The same as {@link #setContactlessStatus}. */
	public final void setAccountToggle(Boolean status) {
		setContactlessStatus(status);
	}

	/** The same as {@link #setOnlinePurchasesStatus}. */
	public final void setSecondaryToggle(Boolean status) {
		setOnlinePurchasesStatus(status);
	}
}
