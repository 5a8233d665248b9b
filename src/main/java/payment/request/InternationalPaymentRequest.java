/*
 * Request for an international payment that picks one of four gateway paths from two local flags:
 * beneficiary or once-off, and validated or not. Both flags and the uuid carry both skip
 * annotations, so Gson neither writes them into the request body nor reads them back. A new object
 * starts unvalidated and targets a /validate path; setValid moves it to the submit path and
 * invalidate moves it back.
 */
package payment.request;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;
import app.model.ApiDate;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class InternationalPaymentRequest extends com.evnorix.nedbank.roa.ws.model.transfer.InternationalPaymentRequest implements ValidatableRequest<PaymentResponse>, Identifiable {

  @DeserializationSkip @SerializationSkip private boolean isValid = false;
  @DeserializationSkip @SerializationSkip private boolean isBeneficiary = false;
  @DeserializationSkip @SerializationSkip private String uuid;

  public InternationalPaymentRequest(String uuid) {
    this.uuid = uuid;
  }

  @Override public ApiDate getDate() {
    return null;
  }

  /**
   * Example: after setBeneficiary(true) with isValid still false this gives
   * /client/payments/international/bnf/validate, and after setValid the same object gives
   * /client/payments/international/bnf.
   */
  @Override public String getEndUrl() {
    if (isBeneficiary) {
      if (isValid) {
        return "/client/payments/international/bnf";
      } else {
        return "/client/payments/international/bnf/validate";
      }
    } else {
      if (isValid) {
        return "/client/payments/international/onceof";
      } else {
        return "/client/payments/international/onceof/validate";
      }
    }
  }

  /**
   * The version is computed by DefaultVersion for this request, unlike the fixed 2 of the mobile
   * and tax requests.
   */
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
