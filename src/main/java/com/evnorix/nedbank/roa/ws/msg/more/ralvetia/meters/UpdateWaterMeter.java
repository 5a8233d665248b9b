/*
 * PUT request that updates one water meter, addressed by the inherited id appended to the water
 * meter path. Its version and URL overrides repeat MeterUpdateRequest's behaviour.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.WaterAccount;

public final class UpdateWaterMeter extends MeterUpdateRequest
{  
  public UpdateWaterMeter(String accountName, WaterAccount account)
  {
    super(accountName, account);
  }  
  
  @Override
  public String getEndUrl() 
  {
    // For example, id "7" gives "/client/ralvetia/water/meters/7".
    return "/client/ralvetia/water/meters/" + id;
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
