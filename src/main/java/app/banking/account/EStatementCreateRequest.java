/*
 * Builds a POST that creates an e-statement schedule and expects EmptyResponse. The schedule is
 * the inherited RecurrenceSchedule, filled through its constructor; the class has no fields of its
 * own.
 */
package app.banking.account;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;
import com.evnorix.nedbank.roa.ws.model.banking.account.RecurrenceSchedule;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class EStatementCreateRequest extends RecurrenceSchedule
		implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned {

	/**
	 * All seven arguments go to RecurrenceSchedule unchanged and in the same order.
	 */
	public EStatementCreateRequest(String frequency, String recipient, Integer day, String startDate, Integer adhoclnusedDays, Integer accountId, Integer emailAddressId) {
		super(frequency, recipient, day, startDate, adhoclnusedDays, accountId, emailAddressId);
	}

	@Override
	public String getEndUrl() {
		// This is the same path, trailing slash included, that EStatementUpdateRequest uses; only
		// POST versus PUT tells create from update.
		return "/client/estatements/";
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
