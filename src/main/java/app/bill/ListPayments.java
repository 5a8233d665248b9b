/*
 * Builds a GET request for the account's bill payments at a fixed path with no parameters, and
 * parses the result as PaymentResponse. The full URL comes from EndpointUrls and the version from
 * DefaultVersion, both given this request.
 */
package app.bill;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

public final class ListPayments
        extends IdentifiedModel
        implements VersionedEndpoint<PaymentResponse>, PkuSigned {
    public ListPayments(String pureAccountNumber) {
        super(pureAccountNumber);
    }

    @Override
    public String getEndUrl() {
        return "/client/bill/payments";
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        // GET, so the request carries no beneficiary payload.
        return WsRequest.HttpMethod.GET;
    }

    @Override
    public Class<PaymentResponse> getResponseClass() {
        return PaymentResponse.class;
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public String getUrl() {
        return EndpointUrls.buildEndpointUrl(this);
    }
}
