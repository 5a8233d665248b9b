/*
 * Holds a saved cellular account read from JSON: name, mobile number, country prefix, and service
 * provider code and name. containsQuery drives CellularAccountList filtering, and setValues
 * overwrites every field from another account. The name is the display label, and no logo is
 * given.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

import app.context.ActivityContext;
import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import app.model.LogoProvider;

public class CellularAccount extends IdentifiedModel implements LogoProvider, ServiceProvider {

	/**
	 * The id goes to the superclass only, and the id field declared here stays null until setId,
	 * setValues or JSON fills it.
	 */
	public CellularAccount(String id) {
		super(id);
	}

	/**
	 * Lowercases the query and checks for a substring in name, then in mobile number, skipping
	 * null fields. A null query throws NullPointerException. An empty query matches any account
	 * with a non-null field. Example: "082" matches "0821234567".
	 */
	public boolean containsQuery(String query) {
		final String qlow = query.toLowerCase();
		if (name != null && name.toLowerCase().contains(qlow)) {
			return true;
		}
		if (mobileNumber != null && mobileNumber.toLowerCase().contains(qlow)) {
			return true;
		}
		return false;
	}

	public String getId() {
		return id;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getName() {
		return name;
	}

	public String getPrefixCountryCode() {
		return prefixCountryCode;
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
	 * Copies all six fields, including id, and otherAccount must not be null.
	 */
	public void setValues(CellularAccount otherAccount) {
		this.id = otherAccount.getId();
		this.name = otherAccount.getName();
		this.prefixCountryCode = otherAccount.getPrefixCountryCode();
		this.mobileNumber = otherAccount.getMobileNumber();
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

	@SerializedName(value = "id")
	protected String id;

	@SerializedName(value = "mobileNumber")
	protected String mobileNumber;

	@SerializedName(value = "name")
	protected String name;

	@SerializedName(value = "prefixCountryCode")
	protected String prefixCountryCode;

	@SerializedName(value = "serviceProviderCode")
	protected String serviceProviderCode;

	@SerializedName(value = "serviceProviderName")
	protected String serviceProviderName;

	public static final String FIELD_MOBILE_NUMBER = "mobileNumber";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_PREFIX_COUNTRY_CODE = "prefixCountryCode";
	public static final String FIELD_SERVICE_PROVIDER_CODE = "serviceProviderCode";
}
