/*
 * Receives the reply to a bill-details request started by a DetailsLoader. A successful
 * BillDetailsResponse is stored in the owner's billDetails value. An error is shown through the
 * app's dialogs and turns the owner's loading flag off; success leaves that flag alone.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

public final class BillPaymentCallback extends com.evnorix.zendroid.views.RequestView.Callback {

  public BillPaymentCallback(PaymentFormController.FormPage.DetailsLoader self, requests.BillDetailsRequest modal) {
    self.super(modal);
    this.loader = self;
  }

  @Override
  public final void onError(Exception e) {
    TransferForm.LoaderView s = loader;
    ((appcore.AppController) s.outer.owner.getAppController()).getDialogs().showError(e);
    s.outer.owner.setLoading(Boolean.FALSE);
  }

  @Override
  public final void onSuccess(Object o) {
    com.evnorix.nedbank.roa.ws.msg.transfer.bill.BillDetailsResponse value = (com.evnorix.nedbank.roa.ws.msg.transfer.bill.BillDetailsResponse) o;
    loader.outer.owner.billDetails.setValue(value);
  }

  public final PaymentFormController.FormPage.DetailsLoader loader;
}
