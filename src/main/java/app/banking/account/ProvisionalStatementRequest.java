/*
 * Builds a GET for one account's provisional statement. It shares StatementResponse, a
 * PdfDocument, with StatementRequest but names no month, and the URL comes from EndpointUrls.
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

public final class ProvisionalStatementRequest extends IdentifiedModel
		implements VersionedEndpoint<StatementResponse>, PkuSigned {
	/**
	 * Tagged with both exclusion annotations and read only in getEndUrl.
	 */
	@DeserializationSkip
	@SerializationSkip
	private final String accountNumber;

	public ProvisionalStatementRequest(String accountNumber, String requestId) {
		super(requestId);
		this.accountNumber = accountNumber;
	}

	@Override
	public String getEndUrl() {
		// The pieces are the accounts prefix, the account number and the /provisionalstatement
		// suffix, passed to the helper whose result is returned.
		return androidx.activity.e_2.p(new StringBuilder("/client/accounts/"), accountNumber, "/provisionalstatement");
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
