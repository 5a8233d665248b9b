/*
 * Holds the balance that Gson reads from the reply's outstandingBalance key as a BigDecimal; it
 * stays null when the key is absent.
 */
package com.evnorix.nedbank.roa.ws.msg.transfer.bill;

import com.google.gson.annotations.SerializedName;
import com.evnorix.zendroid.webservice.WsResponse;

import java.math.BigDecimal;

public final class OutstandingBalanceResponse implements WsResponse {

  @SuppressWarnings( "unused" ) // serialized
  @SerializedName( "outstandingBalance" )
  private BigDecimal outstandingBalance;

  public BigDecimal getOutstandingBalance() {
    return outstandingBalance;
  }

}
