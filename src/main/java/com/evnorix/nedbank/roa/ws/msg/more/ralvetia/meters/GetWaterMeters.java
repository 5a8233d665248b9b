/*
 * Builds a GET request for all water meters, and the reply is parsed into WaterMeterList. The full
 * URL comes from EndpointUrls.buildEndpointUrl applied to this object.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import app.service.DefaultVersion;
import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

public final class GetWaterMeters extends IdentifiedModel implements VersionedEndpoint<WaterMeterList>, PkuSigned
{
  public GetWaterMeters(String name)
  {
    super(name);
  }

  @Override
  public int getGwVersion()
  {
    // Delegates to DefaultVersion, unlike the fixed 2 used by GetElectricityMeters.
    return DefaultVersion.defaultVersion(this);
  }

  @Override
  public WsRequest.HttpMethod getMethod()
  {
    return WsRequest.HttpMethod.GET;
  }

  @Override
  public Class<WaterMeterList> getResponseClass()
  {
    return WaterMeterList.class;
  }

  @Override
  public String getUrl()
  {
    return EndpointUrls.buildEndpointUrl(this);
  }

  @Override
  public String getEndUrl()
  {
    // Collection path with no id. The delete and update requests append an id to this same path.
    return "/client/ralvetia/water/meters";
  }

}
