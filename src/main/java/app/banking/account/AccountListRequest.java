/*
 * Builds a GET for the client's account groups, answered by AccountGroupsResponse. The showAll
 * flag travels in the query string, and the version and full URL come from DefaultVersion and
 * EndpointUrls.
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

public class AccountListRequest extends IdentifiedModel implements PkuSigned, VersionedEndpoint<AccountGroupsResponse> {
	/**
	 * Carries both exclusion annotations; in this class its value reaches the request only through
	 * the query string.
	 */
	@DeserializationSkip
	@SerializationSkip
	private final boolean showAll;

	public AccountListRequest(String requestId, boolean showAll) {
		super(requestId);
		this.showAll = showAll;
	}

	@Override
	public String getEndUrl() {
		// Concatenating the boolean writes its literal text, so false gives
		// /client/accounts?showAll=false.
		return "/client/accounts?showAll=" + showAll;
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
	public Class<AccountGroupsResponse> getResponseClass() {
		return AccountGroupsResponse.class;
	}
}
