/*
 * Reply to a meter validation, creation or update request, deserialized from JSON into two string
 * fields: the account holder information and the meter id. Either field stays null when it is
 * absent from the JSON.
 */
package com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters;

import com.google.gson.annotations.SerializedName;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;

public final class MeterResponse implements WsResponse, Serializable
{
  @SerializedName("accountHolderInformation")
  private String accountHolderInformation;
  
  @SerializedName("id")
  private String id;
  
  public String getAccountHolderInformation() {return accountHolderInformation;}    
  public String getId() {return id;}
}
