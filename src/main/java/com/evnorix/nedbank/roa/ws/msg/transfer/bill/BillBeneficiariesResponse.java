/*
 * Carries the decoded beneficiary list: as a BillList it serves callers as the bill collection,
 * and WsResponse marks it as a web service reply.
 */
package com.evnorix.nedbank.roa.ws.msg.transfer.bill;

import androidx.annotation.NonNull;

import com.evnorix.nedbank.roa.ws.model.transfer.bill.Bill;
import com.evnorix.nedbank.roa.ws.model.transfer.bill.BillList;
import com.evnorix.zendroid.webservice.WsResponse;

import java.util.Collection;

public final class BillBeneficiariesResponse extends BillList implements WsResponse {

  public BillBeneficiariesResponse() {
    super();
  }

  public BillBeneficiariesResponse(@NonNull Collection<? extends Bill> bills) {
    super(bills);
  }

}
