/*
 * Abstract PUT request for changing an existing meter. The constructor names the request and then
 * copies values from an existing prepaid account, and subclasses supply the id-based end path.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;
import com.evnorix.zendroid.webservice.WsRequest;

abstract public class MeterUpdateRequest extends MeterRequest
{
  public MeterUpdateRequest(String name, PrepaidAccount accountToCopyFrom)
  {
    super(name);
    
    // Runs after super(name), so the copied account values are applied to an already initialised
    // object.
    setValues(accountToCopyFrom);
  }
  
  @Override
  abstract public String getEndUrl();
  
  @Override
  public int getGwVersion()
  {
      return DefaultVersion.defaultVersion(this);
  }
  
  @Override
  public WsRequest.HttpMethod getMethod()
  {
    return WsRequest.HttpMethod.PUT;
  }

  @Override
  public String getUrl() 
  {
    return GatewayEndpoints.buildGatewayUrl(this);
  }
}
