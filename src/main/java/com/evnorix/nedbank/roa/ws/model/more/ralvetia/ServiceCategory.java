/*
 * Pairs a product type with the providers offering it, both read from JSON. The providers come
 * from the key serviceProvideres exactly as annotated.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

import com.google.gson.annotations.SerializedName;

public final class ServiceCategory {

	@SerializedName("product")
	private ProductType product;

	@SerializedName("serviceProvideres")
	private ProviderList serviceProviders;

	public final ProductType getProduct() {
		return product;
	}

	public final ProviderList getProviders() {
		return serviceProviders;
	}

	public ServiceCategory() {
	}

}
