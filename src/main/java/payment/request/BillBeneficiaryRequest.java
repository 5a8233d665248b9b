/*
 * POST request for a bill payment to a beneficiary, answered with a PaymentResponse and sent in
 * two steps. While isValid is false, the end URL carries "/validate". After setValid, the same
 * object targets the plain endpoint, and invalidate switches it back. Transfer fields are
 * inherited from ProductTransferRequest, and setValues fills only the amount from them.
 */
package payment.request;

import static app.service.DefaultVersion.defaultVersion;
import static app.service.GatewayEndpoints.buildGatewayUrl;

import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.transfer.PayeeTransfer;
import com.evnorix.nedbank.roa.ws.model.transfer.ProductTransferRequest;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import app.model.ApiDate;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class BillBeneficiaryRequest extends ProductTransferRequest
        implements ValidatableRequest<PaymentResponse>, Identifiable {

    /**
     * Starts false, so the first send goes to the validate endpoint.
     */
    @DeserializationSkip
    @SerializationSkip
    private boolean isValid = false;

    /**
     * Kept apart from the inherited transfer fields and returned by getUUID.
     */
    @DeserializationSkip
    @SerializationSkip
    private String uuid;

    public BillBeneficiaryRequest(final String uuid) {
        super();
        this.uuid = uuid;
    }

    @Override
    public String getEndUrl() {
        // Before validation the result is "/client/bill/bnf/validate"; after setValid it is
        // "/client/bill/bnf".
        return "/client/bill/bnf" + (isValid ? "" : "/validate");
    }

    @Override
    public int getGwVersion() {
        return defaultVersion(this);
    }

    @Override
    public String getUrl() {
        return buildGatewayUrl(this);
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public Class<PaymentResponse> getResponseClass() {
        return PaymentResponse.class;
    }

    /**
     * Only the amount is taken from the payee; a null payee throws NullPointerException.
     */
    public void setValues(PayeeTransfer payee) {
        this.amount = payee.getAmount();
    }

    @Override
    public void setValid() {
        this.isValid = true;
    }

    @Override
    public void invalidate() {
        this.isValid = false;
    }

    @Override
    public boolean isValid() {
        return this.isValid;
    }

    @Override
    public String getUUID() {
        return this.uuid;
    }

    /**
     * Returns null, so this request supplies no date to callers that ask for one.
     */
    @Override
    public ApiDate getDate() {
        return null;
    }
}
