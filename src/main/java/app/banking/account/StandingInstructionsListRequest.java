/*
 * Builds a GET for all standing instructions on one account, answered by
 * StandingInstructionsListResponse. The transient account number is used only in the path, and the
 * URL comes from EndpointUrls.
 */
package app.banking.account;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class StandingInstructionsListRequest extends IdentifiedModel
		implements VersionedEndpoint<StandingInstructionsListResponse>, PkuSigned {
	private final transient String accountNumber;

	public StandingInstructionsListRequest(String accountNumber, String requestId) {
		super(requestId);
		this.accountNumber = accountNumber;
	}

	@Override
	public String getEndUrl() {
		// The pieces are the accounts prefix, the account number and the /standinginstructions
		// suffix with no id, passed to the helper whose result is returned.
		return androidx.activity.e_2.p(new StringBuilder("/client/accounts/"), accountNumber, "/standinginstructions");
	}

	@Override
	public int getGwVersion() {
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.GET;
	}

	@Override
	public Class<StandingInstructionsListResponse> getResponseClass() {
		return StandingInstructionsListResponse.class;
	}

	@Override
	public String getUrl() {
		return EndpointUrls.buildEndpointUrl(this);
	}
}
