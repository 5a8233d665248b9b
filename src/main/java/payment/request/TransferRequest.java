/*
 * POST request for a transfer between accounts, answered with a PaymentResponse in two steps:
 * while isValid is false it targets "/client/transfers/validate", and after setValid it targets
 * "/client/transfers". setValues copies target, source, date, amount, currency and repeat data
 * from another TransferDetails, while the flags and the uuid are kept as separate state.
 */
package payment.request;

import static app.service.DefaultVersion.defaultVersion;
import static app.service.GatewayEndpoints.buildGatewayUrl;

import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.transfer.TransferDetails;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class TransferRequest extends TransferDetails
        implements ValidatableRequest<PaymentResponse>, Identifiable {

    /**
     * Read only by getEndUrl and isValid, and it starts false.
     */
    @DeserializationSkip
    @SerializationSkip
    private boolean isValid = false;

    @DeserializationSkip
    @SerializationSkip
    private String uuid;

    /**
     * Leaves uuid null; the uuid constructor is the only one that sets it.
     */
    public TransferRequest() {
        super();
    }

    @Override
    public String getEndUrl() {
        return "/client/transfers" + (isValid ? "" : "/validate");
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
     * Overwrites the inherited fields from the given details, so nulls there become nulls here,
     * and the validation state is not reset; a null argument throws NullPointerException.
     */
    public void setValues(TransferDetails details) {
        this.targetAccountNumber = details.getTargetAccountNumber();
        this.sourceAccountNumber = details.getSourceAccountNumber();
        this.date = details.getDate();
        this.amount = details.getAmount();
        this.currencySymbol = details.getCurrencySymbol();
        this.repeatPeriod = details.getRepeat();
        this.repeatEndDate = details.getRepeatEndDate();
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

    public TransferRequest(String uuid) {
        this.uuid = uuid;
    }
}
