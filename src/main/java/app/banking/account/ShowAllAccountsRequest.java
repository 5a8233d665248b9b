/*
 * An AccountListRequest with showAll fixed to true, so its end URL is
 * /client/accounts?showAll=true; both overrides repeat the parent's bodies.
 */
package app.banking.account;

import app.service.DefaultVersion;
import app.service.EndpointUrls;

public final class ShowAllAccountsRequest extends AccountListRequest {
	public ShowAllAccountsRequest(String requestId) {
		super(requestId, true);
	}

	@Override
	public int getGwVersion() {
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public String getUrl() {
		return EndpointUrls.buildEndpointUrl(this);
	}
}
