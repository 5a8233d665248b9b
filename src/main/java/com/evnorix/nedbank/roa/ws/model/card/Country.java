/*
 * A country with name and code as read from JSON; its id and its search both use the name, not the
 * code.
 */
package com.evnorix.nedbank.roa.ws.model.card;

import com.google.gson.annotations.SerializedName;

import app.collection.Identifiable;

import java.io.Serializable;

public final class Country implements Identifiable<String>, Serializable {
	@SerializedName("countryName") private String countryName;
	@SerializedName("countryCode") private String countryCode;

	public final boolean matchesQuery(String query) {
		// query must not be null; the match is a case-insensitive substring test on the name, so
		// "ger" matches "Germany", and a country with a null name never matches.
		final String q = query.toLowerCase();
		return getName() != null && getName().toLowerCase().contains(q);
	}

	public final String getCode() {
		return countryCode;
	}

	public final String getName() {
		return countryName;
	}

	@Override
	public final String getId() {
		return countryName;
	}
}
