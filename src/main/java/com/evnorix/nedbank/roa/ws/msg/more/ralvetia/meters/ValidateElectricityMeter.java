/*
 * POST request that validates an electricity meter and, once setValid has been called, creates it.
 * Its gateway version is fixed at 2.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import app.service.GatewayEndpoints;

public final class ValidateElectricityMeter extends MeterValidationRequest
{
  public ValidateElectricityMeter(String meterName)
  {
    super(meterName);
  }

  @Override
  public String getEndUrl()
  {
    // When isValid is false the request goes to ".../meters/validate", and when true it goes to
    // ".../meters".
    if (isValid)
      return "/client/ralvetia/electricity/meters";
    else
      return "/client/ralvetia/electricity/meters/validate";
  }

  @Override
  public String getUrl()
  {
    return GatewayEndpoints.buildGatewayUrl(this);
  }

  @Override
  public int getGwVersion()
  {
    return 2;
  }
}
