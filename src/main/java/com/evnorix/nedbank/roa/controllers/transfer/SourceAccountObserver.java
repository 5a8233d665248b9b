/*
 * On any change of the source account, even to null, it reveals the given form field on the
 * details page and refreshes the page. Unlike the beneficiary observer, it never looks at the
 * account value itself.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

public final class SourceAccountObserver extends binding.Binder.Observer<com.evnorix.nedbank.roa.ws.model.banking.account.Account> {

  public SourceAccountObserver(PaymentDetailsForm.DetailsPage self, com.evnorix.zendroid.views.BindingView owner, app.observable.ObservableValue observable, com.evnorix.nedbank.roa.controllers.form.FormScreen.Field form) {
    owner.super(observable);
    this.owner = self;
    this.form = form;
  }

  @Override
  public final void onChanged(binding.ValueEvent<com.evnorix.nedbank.roa.ws.model.banking.account.Account> event) {
    com.evnorix.zendroid.views.ViewComponent s = form;
    PaymentDetailsForm.DetailsPage p = owner;
    PaymentDetailsForm.DetailsPage.revealField(p, s);
    PaymentDetailsForm.DetailsPage.refresh(p);
  }

  public final PaymentDetailsForm.DetailsPage owner;
  public final com.evnorix.zendroid.views.ViewComponent form;
}
