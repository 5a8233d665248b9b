/*
 * Base class for beneficiary requests whose body is a CellularAccount. It fixes the response type
 * as BeneficiaryInfo, uses the default gateway version, and builds the URL with GatewayEndpoints,
 * leaving the path and the HTTP method to subclasses.
 */
package app.ws.ralvetia;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.CellularAccount;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

import payment.model.ContactDetails;

public abstract class PrepaidRequest extends CellularAccount
    implements VersionedGatewayEndpoint<BeneficiaryInfo>, PkuSigned, ContactDetails
{
    public PrepaidRequest(String amount) {
        // The argument goes straight to CellularAccount. Both subclasses pass their url argument
        // here.
        super(amount);
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public Class<BeneficiaryInfo> getResponseClass() {
        return BeneficiaryInfo.class;
    }

    @Override
    public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }

    /**
     * Declared abstract again, so every concrete subclass must give its own path.
     */
    @Override
    public abstract String getEndUrl();

    @Override
    public abstract WsRequest.HttpMethod getMethod();
}
