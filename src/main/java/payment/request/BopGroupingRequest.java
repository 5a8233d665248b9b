/*
 * GET request for payment reason reference data, parsed as a BopGroupingResponse. It uses the same
 * end URL as PaymentReasonsRequest but pins gateway version 2, where that request pins 3, and the
 * response classes differ to match.
 */
package payment.request;

import static app.service.EndpointUrls.buildEndpointUrl;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import app.service.VersionedEndpoint;

public final class BopGroupingRequest extends IdentifiedModel implements VersionedEndpoint<BopGroupingResponse>, PkuSigned {

    public BopGroupingRequest(String uuid) {
        super(uuid);
    }

    @Override
    public String getEndUrl() {
        return "/client/referencedata/paymentReasons";
    }

    @Override
    public int getGwVersion() {
        // Fixed at 2 instead of coming from defaultVersion.
        return 2;
    }

    @Override
    public String getUrl() {
        return buildEndpointUrl(this);
    }

    @Override
    public Class<BopGroupingResponse> getResponseClass() {
        return BopGroupingResponse.class;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }
}
