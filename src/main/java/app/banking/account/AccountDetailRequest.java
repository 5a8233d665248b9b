/*
 * Describes a GET for one account's details. The account number is the last URL segment, the reply
 * type is AccountDetailResponse, and getUrl passes the request to EndpointUrls.
 */
package app.banking.account;

import app.service.EndpointUrls;
import app.service.VersionedEndpoint;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class AccountDetailRequest extends IdentifiedModel implements VersionedEndpoint<AccountDetailResponse>, PkuSigned {
	
	/**
	 * the identifier of the requested account.
	 */
	private final transient String accountNumber;

	public AccountDetailRequest(String accountNumber, String requestId) {
		super(requestId);
		this.accountNumber = accountNumber;
	}

	@Override
	public String getEndUrl() {
		// For account 1234 this gives /client/accounts/1234; a null number is concatenated as the
		// text null.
		return "/client/accounts/" + accountNumber;
	}

	@Override
	public int getGwVersion() {
		// Fixed at 2 here, while the sibling requests take their version from DefaultVersion.
		return 2;
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}
	
	@Override
	public String getUrl() {
		return EndpointUrls.buildEndpointUrl(this);
	}

	@Override
	public Class<AccountDetailResponse> getResponseClass() {
		return AccountDetailResponse.class;
	}
}
