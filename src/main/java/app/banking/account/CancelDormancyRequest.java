/*
 * Builds a PUT to one account's cancel-dormancy path and expects EmptyResponse. The account number
 * is used only in the path, and getUrl goes through GatewayEndpoints because this is a gateway
 * endpoint.
 */
package app.banking.account;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class CancelDormancyRequest extends IdentifiedModel
		implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned {
	/**
	 * Tagged with both exclusion annotations and read only by getEndUrl.
	 */
	@DeserializationSkip
	@SerializationSkip
	private final String accountNumber;

	public CancelDormancyRequest(String accountNumber, String requestId) {
		super(requestId);
		this.accountNumber = accountNumber;
	}

	@Override
	public String getEndUrl() {
		// The pieces are a StringBuilder seeded with the accounts prefix, the account number and
		// the /cancelDormancy suffix, all passed to the helper; its result is returned unchanged.
		return androidx.activity.e_2.p(new StringBuilder("/client/accounts/"), accountNumber, "/cancelDormancy");
	}

	@Override
	public int getGwVersion() {
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.PUT;
	}

	@Override
	public Class<EmptyResponse> getResponseClass() {
		return EmptyResponse.class;
	}

	@Override
	public String getUrl() {
		return GatewayEndpoints.buildGatewayUrl(this);
	}
}
