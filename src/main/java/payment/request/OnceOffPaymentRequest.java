/*
 * POST request for a payment to a bank account, either once-off or to a saved beneficiary,
 * answered with a PaymentResponse. Two flags choose the endpoint: isBeneficiary picks the path
 * family and the gateway version, and isValid picks between the validate step and the submission.
 * setValues copies transfer data from another BeneficiaryTransfer into the inherited fields and
 * leaves both flags and the uuid untouched.
 */
package payment.request;

import static app.service.GatewayEndpoints.buildGatewayUrl;

import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.transfer.BeneficiaryTransfer;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class OnceOffPaymentRequest extends BeneficiaryTransfer
        implements ValidatableRequest<PaymentResponse>, Identifiable {

    /**
     * False until setValid, so the first send goes to a validate endpoint.
     */
    @DeserializationSkip
    @SerializationSkip
    private boolean isValid = false;

    /**
     * Set only by the uuid constructor; the no-argument constructor leaves it null.
     */
    @DeserializationSkip
    @SerializationSkip
    private String uuid;

    // selects the beneficiary endpoints instead of the once-off ones
    @DeserializationSkip
    @SerializationSkip
    private boolean isBeneficiary = false;

    public OnceOffPaymentRequest() {
        super();
    }

    @Override
    public String getEndUrl() {
        // There are four cases: beneficiary unvalidated gives "/client/payments/bnf/validate",
        // beneficiary validated gives "/client/payments/bnf", once-off unvalidated gives
        // "/client/payments/onceof/validate", and once-off validated gives
        // "/client/payments/onceof".
        return isBeneficiary
                ? (isValid ? "/client/payments/bnf" : "/client/payments/bnf/validate")
                : (isValid ? "/client/payments/onceof" : "/client/payments/onceof/validate");
    }

    @Override
    public int getGwVersion() {
        // Beneficiary paths use gateway version 1 and once-off paths use version 2; this must stay
        // in step with the branch in getEndUrl.
        return isBeneficiary ? 1 : 2;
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

    public void setBeneficiary(boolean isBeneficiary) {
        this.isBeneficiary = isBeneficiary;
    }

    public boolean isBeneficiary() {
        return this.isBeneficiary;
    }

    /**
     * Assigns each field from the given transfer's getters, so any field the source leaves null
     * becomes null here too; a null transfer throws NullPointerException.
     */
    public void setValues(BeneficiaryTransfer transfer) {
        this.descriptionMe = transfer.getDescriptionMe();
        this.descriptionBeneficiary = transfer.getDescriptionBeneficiary();
        this.notificationEmail = transfer.getEmailNotification();
        this.notificationPhone = transfer.getPhoneNotification();

        this.beneficiaryId = transfer.getBeneficiaryId();
        this.toAccountNumber = transfer.getAccountNumber();
        this.toBrancheCode = transfer.getToBrancheCode();
        this.toBankCode = transfer.getBankCode();
        this.sourceAccountNumber = transfer.getSourceAccountNumber();
        this.date = transfer.getDate();
        this.amount = transfer.getAmount();
        this.currencySymbol = transfer.getCurrencySymbol();

        this.repeatPeriod = transfer.getRepeat();
        this.repeatEndDate = transfer.getRepeatEndDate();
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
     * Unlike the no-argument constructor, this one does not call super() explicitly, but Java
     * still runs the superclass constructor first.
     */
    public OnceOffPaymentRequest(String uuid) {
        this.uuid = uuid;
    }
}
