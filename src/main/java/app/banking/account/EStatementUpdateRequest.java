/*
 * Builds a PUT that updates an e-statement schedule from the inherited RecurrenceSchedule and
 * expects EmptyResponse. It matches EStatementCreateRequest in everything but the HTTP method.
 */
package app.banking.account;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;
import com.evnorix.nedbank.roa.ws.model.banking.account.RecurrenceSchedule;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class EStatementUpdateRequest extends RecurrenceSchedule
		implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned {

	/**
	 * All seven values go to RecurrenceSchedule unchanged and in order.
	 */
	public EStatementUpdateRequest(String frequency, String recipient, Integer day, String startDate, Integer adhoclnusedDays, Integer accountId, Integer emailAddressId) {
		super(frequency, recipient, day, startDate, adhoclnusedDays, accountId, emailAddressId);
	}

	@Override
	public String getEndUrl() {
		return "/client/estatements/";
	}

	@Override
	public int getGwVersion() {
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public HttpMethod getMethod() {
		// Uses PUT on the same /client/estatements/ path that the create request POSTs to.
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
