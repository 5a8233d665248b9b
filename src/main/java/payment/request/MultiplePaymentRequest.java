/*
 * Request for a multiple payment that switches between /client/payments/multiple/validate and
 * /client/payments/multiple on a client-side valid flag, and expects a PaymentResponse back.
 * Fields marked with both skip annotations never enter or leave the JSON body. The gateway version
 * is computed by DefaultVersion for this request.
 */
package payment.request;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.transfer.MultiplePayment;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class MultiplePaymentRequest extends MultiplePayment implements ValidatableRequest<PaymentResponse>, Identifiable {

  @DeserializationSkip @SerializationSkip private boolean isValid = false;
  @DeserializationSkip @SerializationSkip private boolean isBeneficiary = false;
  @DeserializationSkip @SerializationSkip private String uuid;

  /**
   * Leaves uuid null, so getUUID returns null for objects built through this constructor; the uuid
   * constructor is the one that fills it.
   */
  public MultiplePaymentRequest() {
  }

  public MultiplePaymentRequest(String uuid) {
    this.uuid = uuid;
  }

  @Override public String getEndUrl() {
    if (isValid) {
      return "/client/payments/multiple";
    } else {
      return "/client/payments/multiple/validate";
    }
  }

  @Override public int getGwVersion() {
    return DefaultVersion.defaultVersion(this);
  }

  @Override public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

  @Override public Class<PaymentResponse> getResponseClass() {
    return PaymentResponse.class;
  }

  @Override public String getUUID() {
    return uuid;
  }

  @Override public String getUrl() {
    return GatewayEndpoints.buildGatewayUrl(this);
  }

  @Override public void invalidate() {
    this.isValid = false;
  }

  public boolean isBeneficiary() {
    return isBeneficiary;
  }

  @Override public boolean isValid() {
    return isValid;
  }

  public void setBeneficiary(boolean beneficiary) {
    isBeneficiary = beneficiary;
  }

  @Override public void setValid() {
    this.isValid = true;
  }
}
