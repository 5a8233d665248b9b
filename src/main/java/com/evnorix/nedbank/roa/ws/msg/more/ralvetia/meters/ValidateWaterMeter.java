/*
 * Water counterpart of ValidateElectricityMeter, with the gateway version taken from
 * DefaultVersion instead of being fixed.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;

public final class ValidateWaterMeter extends MeterValidationRequest
{
  public ValidateWaterMeter(String meterName)
  {
    super(meterName);
  }

  @Override
  public String getEndUrl()
  {
    // Before setValid the request posts to the validate path and afterwards to the collection
    // path, so the same object serves both steps.
    if (isValid)
      return "/client/ralvetia/water/meters";
    else
      return "/client/ralvetia/water/meters/validate";
  }

  @Override
  public int getGwVersion()
  {
    return DefaultVersion.defaultVersion(this);
  }

  @Override
  public String getUrl()
  {
    return GatewayEndpoints.buildGatewayUrl(this);
  }
}
