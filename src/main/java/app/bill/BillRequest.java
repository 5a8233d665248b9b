/*
 * Shared base for bill beneficiary requests that carry the Bill model. Subclasses supply only the
 * path and HTTP method. The response type is fixed to BillAccountHolder. Version and full URL come
 * from DefaultVersion and GatewayEndpoints, each given this request.
 */
package app.bill;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

public abstract class BillRequest extends Bill
        implements VersionedGatewayEndpoint<BillAccountHolder>, PkuSigned {
    public BillRequest(String pureAccountNumber) {
        super(pureAccountNumber);
    }

    @Override
    public abstract String getEndUrl();

    @Override
    public abstract WsRequest.HttpMethod getMethod();

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public Class<BillAccountHolder> getResponseClass() {
        return BillAccountHolder.class;
    }

    @Override
    public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }
}
