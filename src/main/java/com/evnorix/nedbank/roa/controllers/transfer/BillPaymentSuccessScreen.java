/*
 * Result screen for a finished bill payment. On construction it logs a BILLS_SUCCESS screen view
 * and event 5, carrying the payment's currency symbol and amount. It adds a "pay another bill"
 * action and then the inherited actions.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import java.util.Collections;

public final class BillPaymentSuccessScreen extends com.evnorix.nedbank.roa.controllers.ResultController.ResultScreen {
  public BillPaymentSuccessScreen(BillPaymentSuccessController owner, appcore.AppContext parent) {
    owner.super(parent);
    this.owner = owner;
    owner.getAppController().getScreenTracker().trackScreen(support.ScreenTracker.Screen.BILLS_SUCCESS, owner.uuid);
    owner.getAppController().getEventTracker().trackEvent(5, null, Collections.singletonList(
            new support.EventTracker.Amount(owner.transferModel.getCurrencySymbol(),
                    owner.transferModel.getAmount())));
  }

  public final BillPaymentSuccessController owner;

  @Override
  public final String getDescriptionKey() {
    return "screen_description";
  }

  @Override
  public final String getTitleKey() {
    return "screen_title";
  }

  @Override
  public final void addActions() {
    addAction("pay_another_bill",
            new com.evnorix.nedbank.roa.controllers.form.FormAction(this, 29));
    // The extra action is added before the inherited actions are added.
    super.addActions();
  }
}
