/*
 * Builds a GET for one standing instruction on one account, answered by
 * StandingInstructionResponse. Both ids are transient and appear only in the path, and the URL
 * comes from EndpointUrls.
 */
package app.banking.account;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class StandingInstructionRequest extends IdentifiedModel
		implements VersionedEndpoint<StandingInstructionResponse>, PkuSigned {
	
	/**
	 * ID of the account.
	 */
	private final transient String accountNumber;

	/**
	 * identifier of the requested standing instruction.
	 */
	private final transient String id;

	/**
	 * Arguments run account, instruction id, then request id, the same order
	 * DeleteStandingInstructionRequest uses.
	 */
	public StandingInstructionRequest(String accountNumber, String id, String requestId) {
		super(requestId);
		this.accountNumber = accountNumber;
		this.id = id;
	}

	@Override
	public String getEndUrl() {
		// This gives /client/accounts/1234/standinginstructions/7, the path the delete request
		// targets with DELETE.
		return "/client/accounts/" + accountNumber + "/standinginstructions/" + id;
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
	public String getUrl() {
		return EndpointUrls.buildEndpointUrl(this);
	}

	@Override
	public Class<StandingInstructionResponse> getResponseClass() {
		return StandingInstructionResponse.class;
	}
}
