/*
 * Contract for the payment requests: a versioned, signed gateway endpoint that is also a
 * serializable, dated money transfer from a source account with OTP verification. Implementations
 * keep a valid flag that setValid raises, invalidate clears and isValid reports, and in each shown
 * class that flag picks the validate or submit path.
 */
package payment.request;

import app.service.VersionedGatewayEndpoint;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;
import java.io.Serializable;
import payment.model.DatedAmount;
import payment.model.Money;
import payment.model.OtpVerification;
import payment.model.SourceAccounted;

public interface ValidatableRequest<RESPONSE extends PaymentResponse> extends
  Serializable,
  DatedAmount,
  Money,
  SourceAccounted,
  OtpVerification,
  VersionedGatewayEndpoint<RESPONSE>,
  PkuSigned {

  @Override String getEndUrl();

  @Override int getGwVersion();

  @Override HttpMethod getMethod();

  @Override Class getResponseClass();

  @Override String getUrl();

  void invalidate();

  boolean isValid();

  void setValid();
}
