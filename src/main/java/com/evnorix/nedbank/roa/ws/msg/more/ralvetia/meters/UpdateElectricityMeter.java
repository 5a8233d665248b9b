/*
 * PUT request that updates one electricity meter at its id path. The gateway version is fixed at 2
 * instead of the default that MeterUpdateRequest uses.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import app.service.GatewayEndpoints;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ElectricityAccount;

public final class UpdateElectricityMeter extends MeterUpdateRequest
{
  public UpdateElectricityMeter(String accountName, ElectricityAccount account)
  {
    super(accountName, account);
  }
  
  @Override
  public String getEndUrl() 
  {
    // The id is an inherited field, and a null id gives a path ending in "/null".
    return "/client/ralvetia/electricity/meters/" + id;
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
