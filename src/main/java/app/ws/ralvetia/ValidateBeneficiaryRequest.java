/*
 * One POST request object is reused across two steps, and a flag chooses the path. setValid moves
 * the next send to the create path, invalidate moves it back, and nothing in this class changes
 * the flag by itself.
 */
package app.ws.ralvetia;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;

import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

/**
 * Posts to the validation endpoint until marked valid, then to the create endpoint.
 **/
public final class ValidateBeneficiaryRequest extends PrepaidRequest
{
    @DeserializationSkip
    @SerializationSkip
    private boolean isValid = false;

    public ValidateBeneficiaryRequest(String url) {
        super(url);
    }

    @Override
    public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }

    @Override
    public String getEndUrl() {
        // With false the path is /client/ralvetia/mobilebeneficiaries/validate. With true it is
        // the bare /client/ralvetia/mobilebeneficiaries.
        return isValid ? "/client/ralvetia/mobilebeneficiaries" : "/client/ralvetia/mobilebeneficiaries/validate";
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        // The method stays POST in both states, and only the path changes.
        return WsRequest.HttpMethod.POST;
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    public void invalidate() {
        isValid = false;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid() {
        isValid = true;
    }
}
