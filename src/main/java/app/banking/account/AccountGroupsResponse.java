/*
 * Holds the AccountGroupList returned for an account list request, with a getter and a setter.
 */
package app.banking.account;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroupList;
import com.evnorix.zendroid.webservice.WsResponse;

public final class AccountGroupsResponse implements WsResponse {
	/**
	 * Gson maps the JSON key accountGroups to this field; it stays null until it is set or filled.
	 */
	@SerializedName("accountGroups")
	private AccountGroupList accountGroups;

	public AccountGroupList getAccountGroups() {
		return accountGroups;
	}

	public void setAccountGroups(AccountGroupList accountGroups) {
		this.accountGroups = accountGroups;
	}
}
