/*
 * Holds the preferred name that the form edits and also serves as the request that sends it. The
 * gateway URL is built from the end path, the version is the default for this endpoint, the method
 * is PUT, and the answer is read as an EmptyResponse. The type is serialisable along with its one
 * field.
 */
package app.profile;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The client's preferred (welcome) name, as the form edits it and as it is sent:
 * PUT /client/settings/preferredname.
 */
public final class PreferredNameModel implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned, Serializable {
	private static final long serialVersionUID = -3196946861282468131L;

	/**
	 * Gson writes and reads this field under the JSON key welcomeName.
	 */
	@SerializedName("welcomeName")
	private String welcomeName;

	public final String getWelcomeName() {
		return welcomeName;
	}

	public final void setWelcomeName(final String welcomeName) {
		this.welcomeName = welcomeName;
	}

	@Override
	public String getUrl() {
		return GatewayEndpoints.buildGatewayUrl(this);
	}

	@Override
	public String getEndUrl() {
		return "/client/settings/preferredname";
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
