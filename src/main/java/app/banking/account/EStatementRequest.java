/*
 * Builds a GET for one account's e-statement schedules, answered by EStatementList. The account
 * number is the last path segment, and the URL comes from EndpointUrls.
 */
package app.banking.account;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class EStatementRequest extends IdentifiedModel implements VersionedEndpoint<EStatementList>, PkuSigned {
	@DeserializationSkip
	@SerializationSkip
	private final String accountNumber;

	/**
	 * The request id comes first here, while most sibling requests take the account number first.
	 */
	public EStatementRequest(String requestId, String accountNumber) {
		super(requestId);
		this.accountNumber = accountNumber;
	}

	@Override
	public String getEndUrl() {
		// This gives /client/estatements/1234. The create and update requests use the same prefix
		// with no account segment.
		return "/client/estatements/" + accountNumber;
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
	public Class<EStatementList> getResponseClass() {
		return EStatementList.class;
	}

	@Override
	public String getUrl() {
		return EndpointUrls.buildEndpointUrl(this);
	}
}
