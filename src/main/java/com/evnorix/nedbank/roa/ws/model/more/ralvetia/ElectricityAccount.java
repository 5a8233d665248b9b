/*
 * Electricity subtype of PrepaidAccount, whose copyFrom takes every field from another one through
 * setValues.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

public final class ElectricityAccount extends PrepaidAccount {

	public ElectricityAccount() {
	}

	public final void copyFrom(ElectricityAccount otherAccount) {
		super.setValues(otherAccount);
	}

	public ElectricityAccount(String id) {
		super(id);
	}

}
