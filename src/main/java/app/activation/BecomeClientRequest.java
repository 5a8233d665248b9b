package app.activation;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

/**
 * The become-a-client lead of {@link ActivationScreen}, sent before the device is activated (so
 * unsigned): what the person would like to apply for, whom they bank for, their district and how to
 * reach them. POST /anonymous/leadgeneration.
 */
public final class BecomeClientRequest implements VersionedGatewayEndpoint<EmptyResponse>, Identifiable {

	/**
	 * uuid is left out of the JSON in both directions. It only identifies the request through
	 * getUUID.
	 */
	@DeserializationSkip
	@SerializationSkip
	private final String uuid;

	/**
	 * The public fields form the JSON body. email may be null when none was typed.
	 */
	public String productType;
	public String productOption;
	public String province;
	public String name;
	public String phone;
	public String email;

	public BecomeClientRequest(final String uuid) {
		this.uuid = uuid;
	}

	@Override
	public int getGwVersion() {
		return DefaultVersion.defaultVersion(this);
	}

	@Override
	public String getEndUrl() {
		return "/anonymous/leadgeneration";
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
		return uuid;
	}

	@Override
	public Class<EmptyResponse> getResponseClass() {
		return EmptyResponse.class;
	}
}
