/*
 * Sends a contact's phone number and email as a POST to the insurance request path and expects an
 * empty response. The gateway version and URL come from shared helpers that are given this
 * request. The uuid travels outside the JSON body.
 */
package ws.requests;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.more.apply.ApplicationContact;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

/** Insurance application endpoint. */
public final class InsuranceRequest extends ApplicationContact
		implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned, Identifiable  {

	/**
	 * Skipped in JSON both ways, so it never appears in the body; it is only returned by getUUID.
	 */
	@DeserializationSkip
	@SerializationSkip
	private String uuid;

	/** Constructor */
	public InsuranceRequest(final String phoneNumber, final String email,
			final String uuid) {
		// phoneNumber and email are inherited fields, set after the parent's no-argument
		// constructor.
		super();
		this.phoneNumber = phoneNumber;
		this.email = email;
		this.uuid = uuid;
	}

	@Override
	public int getGwVersion() {
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public String getEndUrl() {
		return "/client/settings/insurancerequest";
	}

	@Override
	public String getUrl() {
		return GatewayEndpoints.buildGatewayUrl(this);
	}

	@Override
	public WsRequest.HttpMethod getMethod() {
		return WsRequest.HttpMethod.POST;
	}

	@Override
	public String getUUID() {
		return this.uuid;
	}

	@Override
	public Class<EmptyResponse> getResponseClass() {
		return EmptyResponse.class;
	}

}
