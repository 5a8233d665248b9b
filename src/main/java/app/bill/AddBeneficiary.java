/*
 * Builds a POST request that adds a bill beneficiary in two stages. While the flag is false, the
 * request targets the validate path. After setValid it targets the create path. invalidate puts it
 * back into the validation stage, so the same instance can be validated and submitted again.
 */
package app.bill;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;

import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class AddBeneficiary extends BillRequest {
    /**
     * Starts false, so a new request goes to the validate path until setValid is called.
     */
    @DeserializationSkip
    @SerializationSkip
    private boolean isValid = false;

    public AddBeneficiary(String pureAccountNumber) {
        super(pureAccountNumber);
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid() {
        this.isValid = true;
    }

    public void invalidate() {
        this.isValid = false;
    }

    @Override
    public String getEndUrl() {
        if (isValid) {
            return "/client/bill/beneficiaries";
        }
        return "/client/bill/beneficiaries/validate";
    }

    @Override
    public WsRequest.HttpMethod getMethod() {
        return WsRequest.HttpMethod.POST;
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
