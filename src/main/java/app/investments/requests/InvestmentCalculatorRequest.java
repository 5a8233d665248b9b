/*
 * Gateway request marked PkuSigned that POSTs to "/client/investmentcalculator" and expects an
 * EmptyResponse. Its URL comes from GatewayEndpoints.buildGatewayUrl and its gateway version from
 * DefaultVersion, each given this request.
 */
package app.investments.requests;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;
import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class InvestmentCalculatorRequest extends com.evnorix.nedbank.roa.ws.model.investments.InvestmentCalculatorRequest implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned, Identifiable {

    /**
     * Skipped in JSON both ways, so the uuid is reachable only through getUUID.
     */
    @SerializationSkip
    @DeserializationSkip
    private String uuid;

    public InvestmentCalculatorRequest(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }

    @Override
    public Class<EmptyResponse> getResponseClass() {
        return EmptyResponse.class;
    }

    @Override
    public WsRequest.HttpMethod getMethod() { return WsRequest.HttpMethod.POST; }

    @Override
    public String getEndUrl() {
        return "/client/investmentcalculator";
    }

    @Override
    public int getGwVersion() { return DefaultVersion.defaultVersion(this); }

    @Override
    public String getUUID() {
        return uuid;
    }
}
