/*
 * Builds a PUT request that overwrites a bill beneficiary. The constructor copies the given Bill
 * into this request through setValues, and the path uses the inherited id field.
 */
package app.bill;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;

import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;
import com.evnorix.zendroid.webservice.WsRequest;

public final class UpdateBeneficiary extends BillRequest {
    public UpdateBeneficiary(String pureAccountNumber, Bill beneficiary) {
        super(pureAccountNumber);
        setValues(beneficiary);
    }

    @Override
    public String getEndUrl() {
        // A null id gives a path ending in the text null.
        return "/client/bill/beneficiaries/" + id;
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.PUT;
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }
}
