/*
 * Asks for the client's beneficiaries with a GET to "/client/bdbeneficiaries", signed as
 * PkuSigned, and has the reply read straight into a ClientBeneficiaryList. The account number is
 * the IdentifiedModel id, and DefaultVersion picks the gateway version.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

public final class ClientBeneficiariesRequest extends IdentifiedModel
        implements VersionedEndpoint<ClientBeneficiaryList>, PkuSigned
{

    public ClientBeneficiariesRequest(String accountNumber) {
        super(accountNumber);
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public Class<ClientBeneficiaryList> getResponseClass() {
        return ClientBeneficiaryList.class;
    }

    @Override
    public String getUrl() {
        return EndpointUrls.buildEndpointUrl(this);
    }

    @Override
    public String getEndUrl() {
        return "/client/bdbeneficiaries";
    }
}
