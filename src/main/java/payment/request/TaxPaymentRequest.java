/*
 * Request for a tax payment posting to /client/tax/payment/validate until setValid, and to
 * /client/tax/payment after that, with the gateway version fixed at 2. The beneficiary reference,
 * valid flag and uuid all carry both skip annotations, so they are held on the object but never
 * written into or read from the JSON body.
 */
package payment.request;

import app.service.GatewayEndpoints;
import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.transfer.TaxPayment;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;
import app.model.ApiDate;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class TaxPaymentRequest extends TaxPayment implements ValidatableRequest<PaymentResponse>, Identifiable {

  /**
   * Held in memory only through its accessors, separate from the bnfReferenceNumber that
   * PaymentResponse reads from replies.
   */
  @DeserializationSkip @SerializationSkip private String bnfReferenceNumber;
  @DeserializationSkip @SerializationSkip private boolean isValid = false;
  @DeserializationSkip @SerializationSkip private String uuid;

  public TaxPaymentRequest(String uuid) {
    this.uuid = uuid;
  }

  public String getBnfReferenceNumber() {
    return bnfReferenceNumber;
  }

  /**
   * Each call yields ApiDate.today(), so the value depends on when it is read.
   */
  @Override public ApiDate getDate() {
    return ApiDate.today();
  }

  @Override public String getEndUrl() {
    if (isValid) {
      return "/client/tax/payment";
    } else {
      return "/client/tax/payment/validate";
    }
  }

  @Override public int getGwVersion() {
    return 2;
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

  @Override public boolean isValid() {
    return isValid;
  }

  public void setBnfReferenceNumber(String bnfReferenceNumber) {
    this.bnfReferenceNumber = bnfReferenceNumber;
  }

  @Override public void setValid() {
    this.isValid = true;
  }
}
