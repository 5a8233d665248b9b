/*
 * Asks for the client's beneficiaries with a GET to "/client/beneficiaries", signed as PkuSigned,
 * and has the reply read as a BeneficiariesResponse.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

public final class BeneficiariesRequest extends IdentifiedModel
        implements VersionedEndpoint<BeneficiariesResponse>, PkuSigned
{
    /**
     * The account number is passed as the IdentifiedModel id.
     */
    public BeneficiariesRequest(String accountNumber) {
        super(accountNumber);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public Class<BeneficiariesResponse> getResponseClass() {
        return BeneficiariesResponse.class;
    }

    /**
     * EndpointUrls builds the address from this request's end URL and version.
     */
    @Override
    public String getUrl() {
        return EndpointUrls.buildEndpointUrl(this);
    }

    /**
     * Pinned to version 2, unlike ClientBeneficiariesRequest, which takes DefaultVersion.
     */
    @Override
    public int getGwVersion() {
        return 2;
    }

    @Override
    public String getEndUrl() {
        return "/client/beneficiaries";
    }
}
