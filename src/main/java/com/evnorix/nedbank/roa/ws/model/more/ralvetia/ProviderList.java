/*
 * A list of providers that can be searched by code.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

import java.util.ArrayList;

public final class ProviderList extends ArrayList<Provider> {

	public ProviderList() {}

	/**
	 * Returns the first provider whose code matches case-insensitively, or null if none does. A
	 * null providerCode throws.
	 */
	public final Provider findProvider(String providerCode) {
		for (Provider elem : this) {
			if (providerCode.equalsIgnoreCase(elem.getCode())) {
				return elem;
			}
		}
		return null;
	}

}
