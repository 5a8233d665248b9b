/*
 * Abstract POST request used first to validate a meter and then, once marked valid, to submit it.
 * The isValid flag is local state that subclasses read in getEndUrl to choose between the validate
 * path and the plain collection path. Callers therefore call setValid after a successful
 * validation, and invalidate to return to the validate path.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;

import com.evnorix.zendroid.webservice.WsRequest;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

abstract public class MeterValidationRequest extends MeterRequest
{
  /**
   * Kept out of JSON both ways. It starts false, so the first request goes to the validate path.
   */
  @DeserializationSkip  
  @SerializationSkip
  protected boolean isValid = false;
  
  /**
   * Also kept out of JSON. It is a caller-set flag that does not affect the URL or method in the
   * code here.
   */
  private @DeserializationSkip 
  @SerializationSkip
  boolean isFromPurchase = false;
  
  public MeterValidationRequest(String name) 
  {
    super(name);
  }

  @Override
  public int getGwVersion() 
  {
    return DefaultVersion.defaultVersion(this);
  }

  @Override
  public WsRequest.HttpMethod getMethod()
  {
    return WsRequest.HttpMethod.POST;
  }

  @Override
  public String getUrl() 
  {
    return GatewayEndpoints.buildGatewayUrl(this); 
  }

  public void invalidate() 
  {
    isValid = false;
  }
  
  public boolean isFromPurchase() {return isFromPurchase;}
  public boolean isValid() { return isValid; }
  public void setFromPurchase(boolean value) {isFromPurchase = value;}
  public void setValid() { isValid = true; }

  @Override
  abstract public String getEndUrl();
}
