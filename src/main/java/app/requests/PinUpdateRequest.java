package app.requests;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PinHolder;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import com.google.gson.annotations.SerializedName;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

/**
 * Change of the PIN: PUT /client/settings/pin with the new PIN verification key (derived from the
 * new PIN and the device's PIN salt, so the PIN itself never leaves the device), signed with the
 * user key and, as proof of the current PIN, with the current PIN's verification key.
 */
public final class PinUpdateRequest implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned, PinHolder, Identifiable {

	@SerializedName("pinVerificationKey")
	private final String pinVerificationKey;

	@SerializationSkip
	@DeserializationSkip
	private final transient String currentPin;

	@SerializationSkip
	@DeserializationSkip
	private final transient String uuid;

	public PinUpdateRequest(final String uuid, final String currentPin, final String pinVerificationKey) {
		this.uuid = uuid;
		this.currentPin = currentPin;
		this.pinVerificationKey = pinVerificationKey;
	}

	@Override
	public CharSequence getPin() {
		return currentPin;
	}

	@Override
	public String getUUID() {
		return uuid;
	}

	@Override
	public String getUrl() {
		return GatewayEndpoints.buildGatewayUrl(this);
	}

	@Override
	public String getEndUrl() {
		return "/client/settings/pin";
	}

	@Override
	public int getGwVersion() {
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public WsRequest.HttpMethod getMethod() {
		return WsRequest.HttpMethod.PUT;
	}

	@Override
	public Class<EmptyResponse> getResponseClass() {
		return EmptyResponse.class;
	}
}
