/*
 * Typed list of electricity accounts returned by GetElectricityMeters. Its copy constructor
 * delegates to MeterList, which leaves the list empty when given null.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ElectricityAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccountList;

public final class ElectricityMeterList extends MeterList<ElectricityAccount>
{
  public ElectricityMeterList()
  {
    super();
  }

  public ElectricityMeterList(PrepaidAccountList<ElectricityAccount> accounts)
  {
    super(accounts);
  }
}
