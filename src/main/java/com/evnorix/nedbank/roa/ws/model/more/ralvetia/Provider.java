/*
 * Describes a service provider read from JSON, with a code, a display name, its products and an
 * autoSelectCarriers string. The three-argument constructor builds one locally and leaves
 * autoSelectCarriers null. No logo is supplied.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

import app.context.ActivityContext;
import com.google.gson.annotations.SerializedName;
import app.model.LogoProvider;

import java.io.Serializable;
import java.util.ArrayList;

public final class Provider implements Serializable, LogoProvider {

	@SerializedName("autoSelectCarriers")
	private String autoSelectCarriers;

	@SerializedName("code")
	private String code;

	@SerializedName("name")
	private String name;

	@SerializedName("products")
	private ArrayList<Product> products;
	
	public Provider() {
	}
	
	/**
	 * Keeps the passed list reference, so later changes to that list show through getProducts.
	 */
	public Provider(String code, String name, ArrayList<Product> products) {
		this.code = code;
		this.name = name;
		this.products = products;
	}

	public final String getAutoSelectCarriers() {
		return autoSelectCarriers;
	}

	public final String getCode() {
		return code;
	}

	public final String getName() {
		return name;
	}

	public final ArrayList<Product> getProducts() {
		return products;
	}

	@Override
	public final String toLocalizedString(ActivityContext context) {
		return name;
	}

	@Override
	public final String getLogo() {
		return null;
	}
}
