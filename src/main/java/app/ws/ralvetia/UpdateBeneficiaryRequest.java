/*
 * A PUT request that copies an existing account's values into this request and targets that
 * beneficiary's path by id. Its URL and version overrides do the same as the parent's.
 */
package app.ws.ralvetia;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.CellularAccount;
import com.evnorix.zendroid.webservice.WsRequest;

public final class UpdateBeneficiaryRequest extends PrepaidRequest
{
    public UpdateBeneficiaryRequest(String url, CellularAccount account) {
        super(url);
        // setValues runs after the parent constructor has finished with url.
        setValues(account);
    }

    @Override
    public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }

    @Override
    public String getEndUrl()
    {
        // id is a field of the parent class, not one of this constructor's arguments.
        return "/client/ralvetia/mobilebeneficiaries/" + id;
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.PUT;
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }
}
