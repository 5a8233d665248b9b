/*
 * Signed GET request for alert maintenance settings at /client/settings/alertmaintenance. It is
 * identified by the UUID given to IdentifiedModel and is answered with an
 * AlertMaintenanceResponse. The gateway version comes from DefaultVersion. The full URL is built
 * by EndpointUrls, unlike the other requests here, which use GatewayEndpoints.
 */
package app.webservice2;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest.HttpMethod;

public final class AlertMaintenanceRequest extends IdentifiedModel implements
  VersionedEndpoint<AlertMaintenanceResponse>,
  PkuSigned {

  public AlertMaintenanceRequest(String uuid) {
    super(uuid);
  }

  @Override
  public String getEndUrl() {
    return "/client/settings/alertmaintenance";
  }

  @Override
  public int getGwVersion() {
    return DefaultVersion.defaultVersion(this);
  }

  @Override
  public HttpMethod getMethod() {
    return HttpMethod.GET;
  }

  @Override
  public Class<AlertMaintenanceResponse> getResponseClass() {
    return AlertMaintenanceResponse.class;
  }

  @Override
  public String getUrl() {
    return EndpointUrls.buildEndpointUrl(this);
  }
}
