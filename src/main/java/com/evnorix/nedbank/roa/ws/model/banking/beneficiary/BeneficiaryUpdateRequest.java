/*
 * Base for PUT requests that change a beneficiary and expect an empty reply. The JSON body comes
 * from the inherited NotificationContacts fields and from subclass fields. The reference number
 * and UUID travel outside the body, and each subclass supplies only the end URL.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.NotificationContacts;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

abstract public class BeneficiaryUpdateRequest extends NotificationContacts
        implements
            VersionedGatewayEndpoint<EmptyResponse>,
            PkuSigned,
            Identifiable
{

    /**
     * Kept out of the JSON body in both directions, and cannot change after construction.
     */
    @DeserializationSkip
    @SerializationSkip
    protected final String referenceNumber;

    /**
     * Kept out of JSON in both directions, and exposed through getUUID for Identifiable.
     */
    @DeserializationSkip
    @SerializationSkip
    protected String uuid;

    public BeneficiaryUpdateRequest(String referenceNumber, String uuid) {
        super();
        this.referenceNumber = referenceNumber;
        this.uuid = uuid;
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

    /**
     * GatewayEndpoints builds the full address from this request, using the subclass's getEndUrl.
     */
    @Override
    public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }

    @Override
    abstract public String getEndUrl();
}
