/*
 * Describes one purchasable amount option, read from JSON as a code, a description and a
 * BigDecimal value. createOwnAmount builds a local entry with a fixed marker code and a null
 * value, and isOwnAmount recognises that entry by its code.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

import app.config.SessionController;
import app.context.ActivityContext;
import com.google.gson.annotations.SerializedName;
import app.model.LogoProvider;

import java.io.Serializable;
import java.math.BigDecimal;

public final class Denomination implements Serializable, LogoProvider {

	public final String getCode() {
		return code;
	}

	public final String getDescription() {
		return description;
	}

	public final boolean isOwnAmount() {
		return OWN_AMOUNT_MARKER.equals(code);
	}

	public final BigDecimal getValue() {
		return value;
	}

	@SerializedName("code")
	private String code;

	@SerializedName("description")
	private String description;

	@SerializedName("value")
	private BigDecimal value;

	/**
	 * Needs a non-null session controller whose resource supplies the label. getValue returns null
	 * for this entry.
	 */
	public static Denomination createOwnAmount(SessionController sessionController) {
		Denomination denomination = new Denomination();
		denomination.code = OWN_AMOUNT_MARKER;
		denomination.description = sessionController.resource.getString("ralvetia.mobile.values.enter_own_amount");
		denomination.value = null;
		return denomination;
	}

	@Override
	public final String toLocalizedString(ActivityContext context) {
		return description;
	}

	@Override
	public final String getLogo() {
		return null;
	}

	/**
	 * isOwnAmount compares by equals, so any entry carrying this exact code counts as the
	 * own-amount choice, whatever its source.
	 */
	private static final String OWN_AMOUNT_MARKER = "?own_marker?";
}
