/*
 * Base model for saved prepaid accounts, read from JSON as id, name, number, and service provider
 * code and name. containsQuery drives the list filters, and setValues overwrites every field and
 * backs the subclasses' copyFrom. The name serves as the display label, and no logo is given.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

import app.context.ActivityContext;
import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import app.model.LogoProvider;

public class PrepaidAccount extends IdentifiedModel implements LogoProvider, ServiceProvider {

	@SerializedName(value = "id")
	protected String id;

	@SerializedName(value = "name")
	protected String name;

	@SerializedName(value = "number")
	protected String number;

	@SerializedName(value = "serviceProviderCode")
	protected String serviceProviderCode;

	@SerializedName(value = "serviceProviderName")
	protected String serviceProviderName;

	/**
	 * Chains to the id constructor with null, so the superclass receives a null id.
	 */
	public PrepaidAccount() {
		this(null);
	}

	/**
	 * Passes id only to the superclass, and the id field here stays null until setId, setValues or
	 * JSON sets it.
	 */
	public PrepaidAccount(String id) {
		super(id);
	}

	/**
	 * Does a case-insensitive substring match on name, then number, skipping null fields. A null
	 * query throws, and an empty query matches whenever either field is non-null. Example: "home"
	 * matches "My Home".
	 */
	public boolean containsQuery(String query) {
		final String qlow = query.toLowerCase();
		if (name != null && name.toLowerCase().contains(qlow)) {
			return true;
		}
		if (number != null && number.toLowerCase().contains(qlow)) {
			return true;
		}
		return false;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	@Override
	public String getServiceProviderCode() {
		return serviceProviderCode;
	}

	@Override
	public String getServiceProviderName() {
		return serviceProviderName;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Copies all five fields, and otherAccount must not be null. No superclass method is called.
	 */
	public void setValues(PrepaidAccount otherAccount) {
		this.id = otherAccount.getId();
		this.name = otherAccount.getName();
		this.number = otherAccount.getNumber();
		this.serviceProviderCode = otherAccount.getServiceProviderCode();
		this.serviceProviderName = otherAccount.getServiceProviderName();
	}

	@Override
	public String toLocalizedString(ActivityContext context) {
		return name;
	}

	@Override
	public String getLogo() {
		return null;
	}

	public static final String FIELD_NAME = "name";
	public static final String FIELD_NUMBER = "number";
	public static final String FIELD_SERVICE_PROVIDER_CODE = "serviceProviderCode";
}
