/*
 * Builds a GET for one account's statement for a given month, answered by StatementResponse, a
 * PdfDocument. The account and month are used only as path segments, and the URL comes from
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

public final class StatementRequest extends IdentifiedModel implements VersionedEndpoint<StatementResponse>, PkuSigned {
	@DeserializationSkip
	@SerializationSkip
	private final String accountNumber;
	/**
	 * Stored unchecked, so any int, including 0 or a negative, is written into the path as it is.
	 */
	@DeserializationSkip
	@SerializationSkip
	private final int month;

	public StatementRequest(String accountNumber, int month, String requestId) {
		super(requestId);
		this.accountNumber = accountNumber;
		this.month = month;
	}

	@Override
	public String getEndUrl() {
		// Account 1234 and month 3 give /client/accounts/1234/statement/3.
		return "/client/accounts/" + accountNumber + "/statement/" + month;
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
	public Class<StatementResponse> getResponseClass() {
		return StatementResponse.class;
	}

	@Override
	public String getUrl() {
		return EndpointUrls.buildEndpointUrl(this);
	}
}
