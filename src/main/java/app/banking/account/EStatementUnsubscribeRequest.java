package app.banking.account;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Signed DELETE that stops the e-statements of an account to one e-mail address (the schedule of
 * that address); a DELETE has no body, so the account and the address go into the URL.
 */
public final class EStatementUnsubscribeRequest extends IdentifiedModel
		implements VersionedEndpoint<EmptyResponse>, PkuSigned {

	/**
	 * These two are transient and stay out of the serialized request; they travel only in the URL.
	 */
	private final transient String accountNumber;

	private final transient String email;

	public EStatementUnsubscribeRequest(String requestId, String accountNumber, String email) {
		super(requestId);
		this.accountNumber = accountNumber;
		this.email = email;
	}

	@Override
	public String getEndUrl() {
		return "/client/estatements/" + accountNumber + "?email=" + URLEncoder.encode(email, StandardCharsets.UTF_8);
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
