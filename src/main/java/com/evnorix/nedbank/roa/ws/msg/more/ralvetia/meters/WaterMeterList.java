/*
 * Typed list of water accounts returned by GetWaterMeters. Copying from a null list yields an
 * empty one.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccountList;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.WaterAccount;

public final class WaterMeterList extends MeterList<WaterAccount>
{
  public WaterMeterList()
  {
    super();
  }

  public WaterMeterList(PrepaidAccountList<WaterAccount> accounts)
  {
    super(accounts);
  }
}
