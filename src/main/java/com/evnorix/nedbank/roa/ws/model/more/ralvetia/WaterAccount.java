/*
 * Water subtype of PrepaidAccount, whose copyFrom takes every field from another one through
 * setValues.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

public final class WaterAccount extends PrepaidAccount {

	public WaterAccount() {
	}

	public final void copyFrom(WaterAccount otherAccount) {
		super.setValues(otherAccount);
	}

	public WaterAccount(String id) {
		super(id);
	}

}
