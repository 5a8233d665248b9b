/*
 * Signed POST request to /client/password/forgot that carries nothing beyond the UUID held by
 * IdentifiedModel. The reply is an EmptyResponse. The gateway version comes from DefaultVersion,
 * and GatewayEndpoints builds the URL.
 */
package app.webservice2;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.nedbank.roa.ws.msg.EmptyResponse;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class ForgotPasswordRequest extends IdentifiedModel
  implements
  VersionedGatewayEndpoint<EmptyResponse>,
  PkuSigned {

  public ForgotPasswordRequest(String uuid) {
    super(uuid);
  }

  @Override
  public String getEndUrl() {
    return "/client/password/forgot";
  }

  @Override
  public int getGwVersion() {
    return DefaultVersion.defaultVersion(this);
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.POST;
  }

  @Override
  public Class<EmptyResponse> getResponseClass() {
    return EmptyResponse.class;
  }

  @Override
  public String getUrl() {
    return GatewayEndpoints.buildGatewayUrl(this);
  }

}
