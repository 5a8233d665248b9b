/*
 * Builds a PUT that sends the inherited AccountSummary to one account's path and expects
 * EmptyResponse. It is a VersionedGatewayEndpoint, so getUrl goes through GatewayEndpoints rather
 * than EndpointUrls.
 */
package app.banking.account;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountSummary;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class AccountUpdateRequest extends AccountSummary
		implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned {
	/**
	 * Held apart from the inherited summary fields and read only by getEndUrl.
	 */
	@DeserializationSkip
	@SerializationSkip
	private final String accountNumber;

	public AccountUpdateRequest(String accountNumber, String requestId) {
		super(requestId);
		this.accountNumber = accountNumber;
	}

	@Override
	public String getEndUrl() {
		// This is the same path AccountDetailRequest uses, for example /client/accounts/1234; only
		// the PUT method sets the two apart.
		return "/client/accounts/" + accountNumber;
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
