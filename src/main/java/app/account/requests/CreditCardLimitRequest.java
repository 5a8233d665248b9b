/*
 * Describes a credit card limit change as a gateway call. The requested limit, phone number, email
 * and account ID go into the inherited request model. The overrides fix the path, the POST method
 * and the EmptyResponse result type, and take the gateway version from DefaultVersion and the URL
 * from GatewayEndpoints.
 */
package app.account.requests;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.requests.CreditLimitRequest;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

public final class CreditCardLimitRequest
        extends CreditLimitRequest
        implements VersionedGatewayEndpoint<EmptyResponse>, PkuSigned {

    public CreditCardLimitRequest(
            String requestedCLimit,
            String phoneNumber,
            String email,
            String accountID) {
        // The parent constructor takes the account ID first, so the arguments are passed in a
        // different order from this constructor's own parameters.
        super(
                accountID,
                requestedCLimit,
                phoneNumber,
                email
        );
    }

    @Override
    public String getEndUrl() {
        return "/client/accounts/creditcardlimitchange";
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
    public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }
}
