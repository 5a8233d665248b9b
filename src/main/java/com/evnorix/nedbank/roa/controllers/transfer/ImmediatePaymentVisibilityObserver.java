/*
 * Shows or hides the immediate-payment switch row as its visibility property changes, keeping the
 * payment's immediate flag in step with that.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

public final class ImmediatePaymentVisibilityObserver extends binding.Binder.Observer<Boolean> {

  public ImmediatePaymentVisibilityObserver(PaymentOptionsForm.OptionsPage self, com.evnorix.zendroid.views.BindingView owner, properties.BooleanProperty mutable, com.evnorix.zendroid.views.LinearLayoutComponent immediatePaymentSwitch, properties.BooleanProperty immediatePaymentFlag) {
    owner.super("immediatePaymentVisibility", mutable);
    this.page = self;
    this.view = immediatePaymentSwitch;
    this.immediatePaymentFlag = immediatePaymentFlag;
  }

  @Override
  public final void onChanged(binding.ValueEvent<Boolean> event) {
    PaymentOptionsForm.OptionsPage s = page;
    if ((event != null) && Boolean.TRUE.equals(event.getValue())) {
      view.setVisibility(View.VISIBLE);
      // When the row appears and the payment has no choice yet, the switch property is set to
      // false, which gives the flag a default.
      if (((payments.SchedulablePayment) s.owner.payment).getImmediatePayment() == null) {
        immediatePaymentFlag.setValue(Boolean.FALSE);
      }
    } else {
      // A null event counts as hidden; hiding resets the flag to null, so a later reveal applies
      // the default again.
      view.setVisibility(View.GONE);
      ((payments.SchedulablePayment) s.owner.payment).setImmediatePayment(null);
    }
  }

  public final PaymentOptionsForm.OptionsPage page;
  public final com.evnorix.zendroid.views.LinearLayoutComponent view;
  public final properties.BooleanProperty immediatePaymentFlag;
}
