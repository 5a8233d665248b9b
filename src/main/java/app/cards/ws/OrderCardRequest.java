/*
 * Describes a card order: the inherited CardConsent fields form the PUT body sent to
 * /client/cards/order, and an EmptyResponse is expected. The gateway URL is built by
 * GatewayEndpoints from this object.
 */
package app.cards.ws;

import com.evnorix.nedbank.roa.ws.model.card.CardConsent;
import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;
import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

public final class OrderCardRequest extends CardConsent implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned, Identifiable {
    /**
     * Excluded from JSON in both directions, the uuid never enters the consent body and is
     * reachable only through getUUID.
     */
    @DeserializationSkip
    @SerializationSkip
    private String uuid;

    public OrderCardRequest(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getEndUrl() {
        return "/client/cards/order";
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

    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }
}
