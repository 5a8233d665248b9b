/*
 * Product kinds that label service categories and prepaid payments.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

public enum ProductType {
	BILL, CELLULAR, ELECTRICITY, WATER;
}
