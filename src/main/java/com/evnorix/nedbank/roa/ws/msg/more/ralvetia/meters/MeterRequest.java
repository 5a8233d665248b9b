/*
 * Abstract base for meter requests that carry prepaid-account data and expect a MeterResponse. It
 * supplies the default gateway version and builds the URL with GatewayEndpoints.buildGatewayUrl.
 * The HTTP method and end path are left to subclasses such as the validation and update requests.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;
import app.service.VersionedGatewayEndpoint;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

abstract public class MeterRequest extends PrepaidAccount implements VersionedGatewayEndpoint<MeterResponse>, PkuSigned
{
  /**
   * @param name The meter name.
   */
  public MeterRequest(String name)
  {
    super(name);
  }

  @Override
  public int getGwVersion()
  {
    return DefaultVersion.defaultVersion(this);
  }

  @Override
  public Class<MeterResponse> getResponseClass()
  {
    return MeterResponse.class;
  }

  @Override
  public String getUrl()
  {
    return GatewayEndpoints.buildGatewayUrl(this);
  }

  /**
   * The subclasses fix this: validation requests use POST and update requests use PUT.
   */
  @Override
  abstract public WsRequest.HttpMethod getMethod();

  @Override
  abstract public String getEndUrl();

}
