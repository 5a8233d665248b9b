/*
 * Controller for the step after an internal transfer succeeds. It keeps the transfer, held in the
 * field named account, and its form model. It reports INTERNAL_TRANSFER_SUCCESS and event id 7,
 * and creates an InternalTransferSuccessScreen on the given context with no extra scope.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

public final class InternalTransferController extends SuccessController implements com.evnorix.nedbank.roa.controllers.AnalyticsScreen, com.evnorix.nedbank.roa.controllers.TrackedEvent {

  public InternalTransferController(appcore.AppController parentController, payments.InternalTransfer account, formmodel.FormModel formModel) {
    super(parentController);
    this.account = account;
    this.formModel = formModel;
  }

  @Override
  public final int getEventId() {
    // This matches the id the success screen sends to the event tracker.
    return 7;
  }

  @Override
  public final support.ScreenTracker.Screen getAnalyticsScreen() {
    return support.ScreenTracker.Screen.INTERNAL_TRANSFER_SUCCESS;
  }

  @Override
  public final com.evnorix.zendroid.views.ScreenView<appcore.AppContext> createView(appcore.AppContext staticRoot) {
    return new InternalTransferSuccessScreen(this, staticRoot);
  }

  public final payments.InternalTransfer account;
  public final formmodel.FormModel formModel;
}
