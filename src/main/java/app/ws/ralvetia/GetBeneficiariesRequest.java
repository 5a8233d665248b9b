/*
 * Describes a signed GET of the client's mobile beneficiaries, decoded as a BeneficiaryList.
 * EndpointUrls builds the full URL from this object using the fixed path below, and the gateway
 * version comes from the shared default.
 */
package app.ws.ralvetia;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

public final class GetBeneficiariesRequest extends IdentifiedModel implements VersionedEndpoint<BeneficiaryList>, PkuSigned
{
    public GetBeneficiariesRequest(String url) {
        super(url);
    }

    @Override
    public String getUrl() {
        return EndpointUrls.buildEndpointUrl(this);
    }

    @Override
    public String getEndUrl()
    {
        // Has no id and no query, so every call asks for the whole list.
        return "/client/ralvetia/mobilebeneficiaries";
    }

    @Override
    public Class<BeneficiaryList> getResponseClass() {
        // Tells the caller which class to decode the response body into.
        return BeneficiaryList.class;
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.GET;
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }
}
