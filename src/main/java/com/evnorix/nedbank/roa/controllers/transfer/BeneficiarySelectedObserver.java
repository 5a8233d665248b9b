/*
 * Reacts when the selected beneficiary changes. When a non-null beneficiary arrives, it shows the
 * beneficiary panel and writes the account number and formatted branch code into the text box. It
 * then shows the action button, reveals the next form field on the details page and refreshes the
 * page. The constructor binds to the given observable through the BindingView's inner Observer and
 * keeps the views it must touch.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

public final class BeneficiarySelectedObserver extends binding.Binder.Observer<com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary> {

  public BeneficiarySelectedObserver(PaymentDetailsForm.DetailsPage self,
                                     com.evnorix.zendroid.views.BindingView owner,
                                     app.observable.ObservableValue observable,
                                     com.evnorix.zendroid.views.LinearLayoutComponent beneficiaryPanel,
                                     com.evnorix.zendroid.views.TextComponent beneficiaryBox,
                                     appcore.AppContext parentController,
                                     TransferForm.ActionButton beneficiaryPanel1,
                                     com.evnorix.nedbank.roa.controllers.form.FormScreen.Field form) {
    owner.super(observable);
    this.view = beneficiaryPanel;
    this.beneficiaryView = beneficiaryBox;
    this.controller = parentController;
    this.view2 = beneficiaryPanel1;
    this.form = form;
    this.parent = self;
  }

  @Override
  public final void onChanged(binding.ValueEvent<com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary> event) {
    // Both the event and its value must be present; otherwise every view keeps its current
    // visibility and text, so clearing the selection does not hide the panel.
    if ((event != null) && (event.getValue() != null)) {
      view.setVisibility(View.VISIBLE);
      String accountNumber = event.getValue().getAccountNumber();
      String bankName = com.evnorix.nedbanklib.util.StringUtils.DEFAULT_TEXT;
      // The branch code goes through the app formatter's formatNumber, so the box shows the
      // account number, one space, then the formatted branch.
      String branch = ((appres.AppResources) controller.resources).getFormatter().formatNumber(event.getValue().getBranchCode());
      ((com.evnorix.zendroid.views.TextComponent) beneficiaryView.setText(accountNumber + " " + branch)).setVisibility(View.VISIBLE);
      view2.setVisibility(View.VISIBLE);
      PaymentDetailsForm.DetailsPage s = parent;
      // The field is revealed first and the page refreshed after it; both are static helpers on
      // DetailsPage that take the page explicitly.
      PaymentDetailsForm.DetailsPage.revealField(s, form);
      PaymentDetailsForm.DetailsPage.refresh(s);
    }
  }

  public final com.evnorix.zendroid.views.LinearLayoutComponent view;
  public final com.evnorix.zendroid.views.TextComponent beneficiaryView;
  public final PaymentDetailsForm.DetailsPage parent;
  public final com.evnorix.zendroid.views.ButtonComponent view2;
  public final appcore.AppContext controller;
  public final com.evnorix.zendroid.views.ViewComponent form;
}
