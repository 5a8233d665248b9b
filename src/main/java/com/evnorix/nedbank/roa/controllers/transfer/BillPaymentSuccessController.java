/*
 * Controller for the step after a bill payment succeeds. It keeps the payment and form model,
 * reports the BILLS_SUCCESS analytics screen and event id 5, and builds a BillPaymentSuccessScreen
 * scoped to "bills.pay".
 */
package com.evnorix.nedbank.roa.controllers.transfer;

public final class BillPaymentSuccessController extends SuccessController implements com.evnorix.nedbank.roa.controllers.AnalyticsScreen, com.evnorix.nedbank.roa.controllers.TrackedEvent {

  public BillPaymentSuccessController(appcore.AppController parentController, payments.BillPayment transferModel, formmodel.FormModel formModel) {
    super(parentController);
    this.transferModel = transferModel;
    this.formModel = formModel;
  }

  @Override
  public final int getEventId() {
    // This is the same id that BillPaymentSuccessScreen passes to the event tracker.
    return 5;
  }

  @Override
  public final support.ScreenTracker.Screen getAnalyticsScreen() {
    return support.ScreenTracker.Screen.BILLS_SUCCESS;
  }

  @Override
  public final com.evnorix.zendroid.views.ScreenView<appcore.AppContext> createView(appcore.AppContext staticRoot) {
    return new BillPaymentSuccessScreen(this, (appcore.AppContext) staticRoot.scope("bills.pay"));
  }

  public final payments.BillPayment transferModel;
  public final formmodel.FormModel formModel;
}
