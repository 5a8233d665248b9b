/*
 * Holds one prepaid purchase record read from JSON and exposes it through AmountCurrency. The
 * product type is not in the JSON. Callers attach it with withProductType, and isCellular,
 * isElectricity and isWater read it back, all three returning false until it is set. getReference
 * prefers the customer description over the payment description, while getDescription returns the
 * mobile number.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import app.model.ApiDate;
import app.util.Encodings;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;
import payment.model.AmountCurrency;

import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class PrepaidPayment implements AmountCurrency, Serializable {

	@SerializedName("id")
	private String id;

	@SerializedName("productCode")
	private String productCode;

	@SerializedName("productDescription")
	private String productDescription;

	@SerializedName("serviceProviderCode")
	private String serviceProviderCode;

	@SerializedName("serviceProviderName")
	private String serviceProviderName;

	@SerializedName("customerDescription")
	private String customerDescription;

	@SerializedName("description")
	private String description;

	@SerializedName("meterNumber")
	private String meterNumber;

	@SerializedName("mobileNumber")
	private String mobileNumber;

	@SerializedName("externalReference")
	private String externalReference;

	@SerializedName("accountNumber")
	private String accountNumber;

	@SerializedName("amount")
	private BigDecimal amount;

	@SerializedName("currencyCode")
	private String currencyCode;

	@SerializedName("paymentDate")
	private ApiDate paymentDate;

	@SerializedName("beneficiaryName")
	private String beneficiaryName;

	@SerializedName("voucherCode")
	private String voucherCode;

	@SerializedName("voucherCodes")
	private List<String> voucherCodes;

	/**
	 * Marked to be skipped in both serialization and deserialization, so it stays null after
	 * parsing until withProductType sets it.
	 */
	@DeserializationSkip
	@SerializationSkip
	private ProductType productType;

	@Override
	public final String getDescription() {
		return mobileNumber;
	}

	/**
	 * Returns customerDescription unless TextUtils.isEmpty finds it null or empty, and otherwise
	 * returns description, which may itself be null. Example: customerDescription "" with
	 * description "Airtime" gives "Airtime".
	 */
	@Override
	public final String getReference() {
		String customerDescription = this.customerDescription;
		Charset charset = Encodings.DEFAULT_CHARSET;
		return !TextUtils.isEmpty(customerDescription) ? this.customerDescription : description;
	}

	public final String getCurrencyCode() {
		return currencyCode;
	}

	public final String getCustomerDescription() {
		return customerDescription;
	}

	public final String getPaymentDescription() {
		return description;
	}

	public final String getExternalReference() {
		return externalReference;
	}

	public final String getAccountNumber() {
		return accountNumber;
	}

	@Override
	public final BigDecimal getAmount() {
		return amount;
	}

	public final String getBeneficiaryName() {
		return beneficiaryName;
	}

	/**
	 * Returns the currency code string itself, the same value that getCurrencyCode returns.
	 */
	@Override
	public final String getCurrencySymbol() {
		return currencyCode;
	}

	public final String getId() {
		return id;
	}

	public final String getProductCode() {
		return productCode;
	}

	public final String getServiceProviderCode() {
		return serviceProviderCode;
	}

	public final String getMeterNumber() {
		return meterNumber;
	}

	public final String getMobileNumber() {
		return mobileNumber;
	}

	public final ApiDate getPaymentDate() {
		return paymentDate;
	}

	public final String getProductDescription() {
		return productDescription;
	}

	public final String getServiceProviderName() {
		return serviceProviderName;
	}

	public final String getVoucherCode() {
		return voucherCode;
	}

	/**
	 * Creates and stores an empty list on first use when none was parsed, so callers never get
	 * null and items added to the returned list stay with this object.
	 */
	public final List<String> getVoucherCodes() {
		if (voucherCodes == null) {
			voucherCodes = new ArrayList<String>();
		}
		return voucherCodes;
	}

	/**
	 * Calling equals on the constant keeps this null-safe, so with no product type set this check
	 * and the two below return false.
	 */
	public final boolean isCellular() {
		return ProductType.CELLULAR.equals(productType);
	}

	public final boolean isElectricity() {
		return ProductType.ELECTRICITY.equals(productType);
	}

	public final boolean isWater() {
		return ProductType.WATER.equals(productType);
	}

	/**
	 * Sets the type in place and returns this same instance for chaining, so
	 * withProductType(ProductType.WATER).isWater() is true.
	 */
	public final PrepaidPayment withProductType(ProductType productType) {
		this.productType = productType;
		return this;
	}

}
