/*
 * Describes a signed GET request for mobile prepaid payments whose response is parsed as a prepaid
 * payments result. The gateway version comes from the default-version helper applied to this
 * request, and the URL from the shared endpoint helper. The constructor passes the public key in
 * use to the identified model.
 */
package app.solrolio;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

public final class MobilePaymentsRequest extends IdentifiedModel implements
        VersionedEndpoint<PrepaidPaymentsResult>, PkuSigned {

    @Override
    public String getEndUrl() {
        return "/client/ralvetia/mobile/payments";
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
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

    public MobilePaymentsRequest(String public_key_used) {
        super(public_key_used);
    }
}
