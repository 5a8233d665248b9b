/*
 * Watches the immediate-payment switch on the options page. Each change writes the new state into
 * the page owner's schedulable payment and shows the explanatory message only while the switch is
 * on.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

public final class ImmediatePaymentMessageObserver extends binding.Binder.Observer<Boolean> {

  public ImmediatePaymentMessageObserver(PaymentOptionsForm.OptionsPage self, com.evnorix.zendroid.views.BindingView owner, properties.BooleanProperty mutable, com.evnorix.zendroid.views.TextComponent immediatePaymentMessage) {
    owner.super("messageTvVisibility", mutable);
    this.page = self;
    this.messageView = immediatePaymentMessage;
  }

  @Override
  public final void onChanged(binding.ValueEvent<Boolean> event) {
    // Boolean.TRUE.equals treats a null value the same as false, so a cleared switch records false
    // and hides the message.
    PaymentOptionsForm.OptionsPage s = page;
    ((payments.SchedulablePayment) s.owner.payment).setImmediatePayment(Boolean.TRUE.equals(event.getValue()));
    final int visibility = Boolean.TRUE.equals(event.getValue()) ? View.VISIBLE : View.GONE;
    messageView.setVisibility(visibility);
  }
  
  public final PaymentOptionsForm.OptionsPage page;
  public final com.evnorix.zendroid.views.TextComponent messageView;
}
