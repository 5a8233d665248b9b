/*
 * Describes a purchasable product read from JSON: a code, a description used as its display label,
 * a list of fixed denominations and a boxed ownAmount flag. No logo is supplied.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

import app.context.ActivityContext;
import com.google.gson.annotations.SerializedName;
import app.model.LogoProvider;

import java.io.Serializable;
import java.util.ArrayList;

public final class Product implements Serializable, LogoProvider {

	public final String getCode() {
		return code;
	}

	public final ArrayList<Denomination> getDenominations() {
		return denominations;
	}

	public final String getDescription() {
		return description;
	}

	/**
	 * Returns null when the JSON omitted the key, so unboxing the result directly can throw
	 * NullPointerException.
	 */
	public final Boolean getOwnAmount() {
		return ownAmount;
	}

	@SerializedName("code")
	private String code;

	@SerializedName("denominations")
	private ArrayList<Denomination> denominations;

	@SerializedName("description")
	private String description;

	@SerializedName("ownAmount")
	private Boolean ownAmount;

	@Override
	public final String toLocalizedString(ActivityContext context) {
		return description;
	}

	@Override
	public final String getLogo() {
		return null;
	}

}
