/*
 * Request for a prepaid purchase whose path is built from a PrepaidType chosen with setType,
 * posting to the type's validate path until setValid and to the plain type path after. The type,
 * valid flag and uuid are skipped by Gson in both directions, so the type only shapes the URL and
 * the gateway version.
 */
package payment.request;

import app.service.GatewayEndpoints;
import com.evnorix.nedbank.roa.ws.model.Identifiable;
import com.evnorix.nedbank.roa.ws.model.transfer.PrepaidPayment;
import com.evnorix.nedbank.roa.ws.model.transfer.prepaid.PrepaidType;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;
import app.model.ApiDate;
import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class PrepaidPaymentRequest extends PrepaidPayment implements ValidatableRequest<PaymentResponse>, Identifiable {

  @DeserializationSkip @SerializationSkip private PrepaidType type;
  @DeserializationSkip @SerializationSkip private boolean isValid = false;
  @DeserializationSkip @SerializationSkip private String uuid;

  public PrepaidPaymentRequest(String uuid) {
    this.uuid = uuid;
  }

  @Override public ApiDate getDate() {
    return null;
  }

  @Override public String getEndUrl() {
    // setType must be called first, because a null type makes building the path throw
    // IllegalStateException.
    if (this.type == null) {
      throw new IllegalStateException("Must define type before sending request!");
    }

    if (isValid) {
      return "/client/ralvetia/" + type.getPath();
    } else {
      return "/client/ralvetia/" + type.getPath() + "/validate";
    }
  }

  @Override public int getGwVersion() {
    // Calling equals on the constant tolerates a null type. Example: ELECTRICITY gives 1 before
    // setValid and 2 after it; any other type always gives 1.
    if (this.isValid && PrepaidType.ELECTRICITY.equals(type)) {
      return 2;
    } else {
      return 1;
    }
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

  public void setType(PrepaidType type) {
    this.type = type;
  }

  @Override public void setValid() {
    this.isValid = true;
  }

  /**
   * Copies only the amount from the given model into the inherited field; no other value of the
   * model is taken over.
   */
  public void setValues(final PrepaidPayment model) {
    this.amount = model.getAmount();
  }
}
