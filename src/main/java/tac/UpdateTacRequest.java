/*
 * Signed POST request that sends a tac version for an identified record to the gateway update path
 * and expects an empty response.
 */
package tac;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

public final class UpdateTacRequest extends IdentifiedModel implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned {

    /**
     * The only field this class adds to the request body, serialized under "version"; as a
     * primitive it is always sent.
     */
    @SerializedName("version")
    private int version;

    public UpdateTacRequest(String id, int version) {
        super(id);
        this.version = version;
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public Class<EmptyResponse> getResponseClass() {
        return EmptyResponse.class;
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        // POST, unlike the GET used to fetch, so the version travels in the request body; the URL
        // comes from the gateway URL builder.
        return WsRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }

    @Override
    public String getEndUrl() {
        return "/client/payments/mobile/tac/update";
    }
}
