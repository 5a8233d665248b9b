/*
 * GET request for payment reasons, parsed as a PaymentReasonsResponse. It shares its end URL with
 * BopGroupingRequest but pins gateway version 3, so the two requests ask for different versions of
 * the same resource.
 */
package payment.request;

import static app.service.EndpointUrls.buildEndpointUrl;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import app.service.VersionedEndpoint;

/**
 * Retrieves the payment reasons.
 */
public final class PaymentReasonsRequest extends IdentifiedModel implements VersionedEndpoint<PaymentReasonsResponse>, PkuSigned {

    public PaymentReasonsRequest(String uuid) {
        super(uuid);
    }

    @Override
    public String getEndUrl() {
        return "/client/referencedata/paymentReasons";
    }

    @Override
    public int getGwVersion() {
        // Fixed at 3 rather than taken from defaultVersion; changing it also changes which
        // response shape is requested.
        return 3;
    }

    @Override
    public String getUrl() {
        return buildEndpointUrl(this);
    }

    @Override
    public Class<PaymentReasonsResponse> getResponseClass() {
        return PaymentReasonsResponse.class;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }
}
