/*
 * Describes a signed GET request for electricity prepaid payments whose response is parsed as a
 * prepaid payments result. Building the URL is delegated to the shared endpoint helper, which
 * receives this request. The constructor passes the public key in use to the identified model.
 */
package app.solrolio;

import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

public final class ElectricityPaymentsRequest extends IdentifiedModel implements
        VersionedEndpoint<PrepaidPaymentsResult>, PkuSigned {

    @Override
    public String getEndUrl() {
        return "/client/ralvetia/electricity/payments";
    }

    @Override
    public int getGwVersion() {
        // The gateway version is fixed at 2, while the mobile, water and service-provider requests
        // use the default version helper.
        return 2;
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.GET;
    }

    @Override
    public Class<PrepaidPaymentsResult> getResponseClass() {
        return PrepaidPaymentsResult.class;
    }

    @Override
    public String getUrl() {
        return EndpointUrls.buildEndpointUrl(this);
    }

    public ElectricityPaymentsRequest(final String publicKeyUsed) {
        super(publicKeyUsed);
    }
}
