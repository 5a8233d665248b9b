/*
 * Builds a POST to one account's proof-of-account path, with a list of email addresses as the body
 * field. The account number is used only in the path, the reply is EmptyResponse, and the URL
 * comes from GatewayEndpoints.
 */
package app.banking.account;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;
import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

import java.util.List;

public final class DraleRiaRequest extends IdentifiedModel
		implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned {
	/**
	 * Tagged with both exclusion annotations and read only by getEndUrl.
	 */
	@DeserializationSkip
	@SerializationSkip
	private final String accountNumber;
	/**
	 * Gson writes this list under the JSON key email. The constructor stores the caller's own
	 * list, so later changes to that list show up here.
	 */
	@SerializedName("email")
	private List<String> email;

	public DraleRiaRequest(String accountNumber, List<String> email, String requestId) {
		super(requestId);
		this.accountNumber = accountNumber;
		this.email = email;
	}

	@Override
	public String getEndUrl() {
		// The pieces are the accounts prefix, the account number and the /proof-of-account suffix,
		// passed to the helper whose result is returned.
		return androidx.activity.e_2.p(new StringBuilder("/client/accounts/"), accountNumber, "/proof-of-account");
	}

	@Override
	public int getGwVersion() {
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public HttpMethod getMethod() {
		return HttpMethod.POST;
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
