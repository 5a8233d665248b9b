/*
 * Success screen for an internal transfer. Building it logs the INTERNAL_TRANSFER_SUCCESS screen
 * and event 7, with the transfer's currency symbol and amount. Its actions add a "make another
 * transfer" entry before the inherited ones.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import java.util.Collections;

public final class InternalTransferSuccessScreen extends SuccessController.SuccessScreen {
  public InternalTransferSuccessScreen(InternalTransferController owner, appcore.AppContext parent) {
    owner.super(parent);
    this.owner = owner;
    owner.getAppController().getScreenTracker().trackScreen(
            support.ScreenTracker.Screen.INTERNAL_TRANSFER_SUCCESS,
            owner.uuid);
    owner.getAppController().getEventTracker().trackEvent(7, null, Collections.singletonList(
            new support.EventTracker.Amount(owner.account.getCurrencySymbol(), owner.account.getAmount())));
  }

  public final InternalTransferController owner;

  @Override
  public final void addActions() {
    addAction("make_another_transfer", new TransferAction(2, this));
    super.addActions();
  }
}
