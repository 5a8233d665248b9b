/*
 * Signed PUT request to /client/settings/alertmaintenance. Its body is the inherited ChannelValue
 * fields, and the reply is an EmptyResponse. The gateway version comes from DefaultVersion, and
 * GatewayEndpoints builds the URL from this object.
 */
package app.webservice2;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;
import app.model2.ChannelValue;
import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class AlertMaintenanceUpdateRequest extends ChannelValue
        implements
        VersionedGatewayEndpoint<EmptyResponse>,
        PkuSigned,
        Identifiable {
    /**
     * The UUID is kept outside JSON in both directions. It identifies the request through getUUID
     * without entering the body.
     */
    @DeserializationSkip
    @SerializationSkip
    private String uuid;


    /**
     * Only the UUID is set here. The ChannelValue body fields are set separately on the inherited
     * class.
     */
    public AlertMaintenanceUpdateRequest(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getEndUrl() {
        return "/client/settings/alertmaintenance";
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.PUT;
    }

    @Override
    public Class<EmptyResponse> getResponseClass() {
        return EmptyResponse.class;
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }
}
