/*
 * GET request for tax payment settings at a fixed path with gateway version 2, whose reply is read
 * as TaxSettingsResponse. It passes its uuid to IdentifiedModel and builds its URL through
 * EndpointUrls, not the GatewayEndpoints used by the payment requests.
 */
package payment.request;

import app.service.EndpointUrls;
import app.service.VersionedEndpoint;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class TaxSettingsRequest extends IdentifiedModel implements VersionedEndpoint<TaxSettingsResponse>, PkuSigned {

  public TaxSettingsRequest(String uuid) {
    super(uuid);
  }

  @Override public String getEndUrl() {
    return "/client/tax/payment/settings";
  }

  @Override public int getGwVersion() {
    return 2;
  }

  @Override public HttpMethod getMethod() {
    return HttpMethod.GET;
  }

  @Override public Class<TaxSettingsResponse> getResponseClass() {
    return TaxSettingsResponse.class;
  }

  @Override public String getUrl() {
    return EndpointUrls.buildEndpointUrl(this);
  }
}
