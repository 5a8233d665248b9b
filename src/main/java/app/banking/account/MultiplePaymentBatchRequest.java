/*
 * Builds a GET for one multiple-payment batch by its batch id, answered by
 * MultiplePaymentBatchResponse. The URL comes from EndpointUrls.
 */
package app.banking.account;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class MultiplePaymentBatchRequest extends IdentifiedModel
		implements VersionedEndpoint<MultiplePaymentBatchResponse>, PkuSigned {
	/**
	 * Transient, so default serialization skips it; it is used only in the path.
	 */
	private final transient String batchId;

	public MultiplePaymentBatchRequest(String batchId, String requestId) {
		super(requestId);
		this.batchId = batchId;
	}

	@Override
	public String getEndUrl() {
		// This path has no account segment, for example /client/accounts/multiplepayments/55,
		// unlike the per-account list path.
		return "/client/accounts/multiplepayments/" + batchId;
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
	public Class<MultiplePaymentBatchResponse> getResponseClass() {
		return MultiplePaymentBatchResponse.class;
	}

	@Override
	public String getUrl() {
		return EndpointUrls.buildEndpointUrl(this);
	}
}
