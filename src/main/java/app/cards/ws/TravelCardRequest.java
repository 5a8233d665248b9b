/*
 * Describes a travel notice: the inherited TravelPlan fields form the body, which is sent by POST
 * to /client/cards/travel. It is the only request shown here that uses POST, and it expects an
 * EmptyResponse.
 */
package app.cards.ws;

import com.evnorix.nedbank.roa.ws.model.card.TravelPlan;
import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;
import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

public final class TravelCardRequest extends TravelPlan implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned, Identifiable {
    /**
     * Excluded from JSON in both directions, the uuid is exposed only through getUUID.
     */
    @DeserializationSkip
    @SerializationSkip
    private String uuid;

    public TravelCardRequest(String cardNumber, String uuid) {
        // This writes the cardNumber field inherited from TravelPlan, so the card number goes out
        // in the body. The plan's other fields keep their defaults until they are set on this
        // object.
        this.cardNumber = cardNumber;
        this.uuid = uuid;
    }

    @Override
    public String getEndUrl() {
        return "/client/cards/travel";
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.POST;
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
