/*
 * Generic response list of prepaid accounts, shared by the electricity and water meter lists. Its
 * copy constructor starts from an empty list and adds every item of the list it is given.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccountList;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;

public class MeterList<ITEM extends PrepaidAccount> extends PrepaidAccountList<ITEM> implements WsResponse, Serializable
{
  public MeterList()
  {
    super();
  }

  public MeterList(PrepaidAccountList<ITEM> accounts)
  {
    super();
    
    // A null source leaves the new list empty instead of failing in addAll.
    if (null != accounts) 
      addAll(accounts);
  }
}
