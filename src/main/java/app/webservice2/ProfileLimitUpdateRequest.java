/*
 * Signed PUT request to /client/settings/profilelimit whose body is the inherited TransferLimit
 * fields. The reply is a ProfileLimitResponse, which may carry a warning message. The gateway
 * version comes from DefaultVersion, and GatewayEndpoints builds the URL.
 */
package app.webservice2;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;
import app.model2.TransferLimit;
import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class ProfileLimitUpdateRequest extends TransferLimit  implements
        VersionedGatewayEndpoint<ProfileLimitResponse>,
        PkuSigned,
        Identifiable {
    /**
     * The UUID is excluded from JSON in both directions. getUUID supplies it, so it never enters
     * the limit body.
     */
    @DeserializationSkip
    @SerializationSkip
    private String uuid;


    /**
     * Only the UUID is set here. The TransferLimit fields are filled separately on the inherited
     * class.
     */
    public ProfileLimitUpdateRequest(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getEndUrl() {
        return "/client/settings/profilelimit";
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
    public Class<ProfileLimitResponse> getResponseClass() {
        return ProfileLimitResponse.class;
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
