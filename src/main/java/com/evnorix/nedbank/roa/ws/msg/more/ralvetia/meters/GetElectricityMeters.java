/*
 * Builds a GET request for the list of electricity meters, and the reply is deserialized into
 * ElectricityMeterList. The request adds no fields beyond what IdentifiedModel holds. It uses the
 * collection path with no id suffix and passes itself to EndpointUrls.buildEndpointUrl for the
 * full URL.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import app.service.EndpointUrls;
import app.service.VersionedEndpoint;

import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import com.evnorix.zendroid.webservice.PkuSigned;
import com.evnorix.zendroid.webservice.WsRequest;

public final class GetElectricityMeters extends IdentifiedModel implements VersionedEndpoint<ElectricityMeterList>,
    PkuSigned
{
  public GetElectricityMeters(String name)
  {
    super(name);
  }

  @Override
  public WsRequest.HttpMethod getMethod()
  {
    return WsRequest.HttpMethod.GET;
  }

  @Override
  public Class<ElectricityMeterList> getResponseClass()
  {
    return ElectricityMeterList.class;
  }

  @Override
  public String getUrl()
  {
    return EndpointUrls.buildEndpointUrl(this);
  }

  @Override
  public String getEndUrl()
  {
    return "/client/ralvetia/electricity/meters";
  }

  @Override
  public int getGwVersion()
  {
    // Fixed at 2, matching the other electricity meter requests, while the water requests use
    // DefaultVersion.
    return 2;
  }

}
