/*
 * Request for a mobile payment that posts to /client/payments/mobile/validate until setValid is
 * called, and to /client/payments/mobile after that. The valid flag and uuid are skipped by Gson
 * in both directions, so they stay on the client object only. The gateway version is fixed at 2.
 */
package payment.request;

import app.service.GatewayEndpoints;
import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.transfer.ContactTransfer;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;
import app.model.ApiDate;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class MobilePaymentRequest extends ContactTransfer implements ValidatableRequest<PaymentResponse>, Identifiable {

  @DeserializationSkip @SerializationSkip private boolean isValid = false;
  @DeserializationSkip @SerializationSkip private String uuid;

  public MobilePaymentRequest(String uuid) {
    this.uuid = uuid;
  }

  /**
   * A fresh ApiDate.today() is produced on each call, so the date reflects when it is read, not
   * when the object was built.
   */
  @Override public ApiDate getDate() {
    return ApiDate.today();
  }

  @Override public String getEndUrl() {
    if (isValid) {
      return "/client/payments/mobile";
    } else {
      return "/client/payments/mobile/validate";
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

  @Override public void setValid() {
    this.isValid = true;
  }
}
