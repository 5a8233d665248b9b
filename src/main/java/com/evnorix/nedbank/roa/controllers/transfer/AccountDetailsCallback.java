/*
 * Receives the reply to an account-details request started by a DetailsLoader. A successful
 * AccountDetails is pushed into the owner's accountDetails value. A failure is shown through the
 * app's error dialog and turns the owner's loading flag off.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

public final class AccountDetailsCallback extends com.evnorix.zendroid.views.RequestView.Callback {

  public AccountDetailsCallback(PaymentFormController.FormPage.DetailsLoader self, requests.AccountDetailsRequest modal) {
    self.super(modal);
    this.loader = self;
  }

  @Override
  public final void onError(Exception e) {
    TransferForm.LoaderView s = loader;
    ((appcore.AppController) s.outer.owner.getAppController()).getDialogs().showError(e);
    // Only the error path clears loading here; the success path leaves the loading flag untouched.
    s.outer.owner.setLoading(Boolean.FALSE);
  }

  @Override
  public final void onSuccess(Object o) {
    details.AccountDetails value = (details.AccountDetails) o;
    loader.outer.owner.accountDetails.setValue(value);
  }

  public final PaymentFormController.FormPage.DetailsLoader loader;
}
