/*
 * Builds a DELETE for one standing instruction on one account. Both identifiers appear only in the
 * URL path, the reply is EmptyResponse, and the full URL comes from EndpointUrls.
 */
package app.banking.account;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class DeleteStandingInstructionRequest extends IdentifiedModel
		implements VersionedEndpoint<EmptyResponse>, PkuSigned {
	
	/**
	 * ID of the account.
	 */
	private final transient String accountNumber;

	/**
	 * identifier of the standing instruction to be deleted.
	 */
	private final transient String id;

	/**
	 * Arguments run account, instruction id, then request id, which is not the request-id-first
	 * order AccountListRequest uses.
	 */
	public DeleteStandingInstructionRequest(String accountNumber, String id, String requestId) {
		super(requestId);
		this.accountNumber = accountNumber;
		this.id = id;
	}

	@Override
	public String getEndUrl() {
		// Account 1234 and instruction 7 give /client/accounts/1234/standinginstructions/7, the
		// same path StandingInstructionRequest reads with GET.
		return "/client/accounts/" + accountNumber + "/standinginstructions/" + id;
	}

	@Override
	public int getGwVersion() {
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.DELETE;
	}

	@Override
	public String getUrl() {
		return EndpointUrls.buildEndpointUrl(this);
	}

	@Override
	public Class<EmptyResponse> getResponseClass() {
		return EmptyResponse.class;
	}
}
