/*
 * Shows or hides a transfer view and the payment date entry each time the observed category
 * changes. The account picker's selected code decides this, by whether it is in BopCodes.CODES.
 */
package app.accounts;

import android.view.View;
import app.binding.ObservableProperty;
import com.evnorix.nedbank.roa.controllers.form.BopCodes;
import com.evnorix.nedbank.roa.ws.model.transfer.BopCategory;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ZenAbstractView;
import app.observable.EventValue;
import app.observable.Observables;

public final class TransferVisibilityCallback extends Observables.ValueCallback<BopCategory> {
  public final TransferScreen screen;
  public final ZenAbstractView view;

  public TransferVisibilityCallback(TransferScreen screen, LifecycleBinding binding, ObservableProperty observable, ZenAbstractView view) {
    binding.super(observable);
    this.screen = screen;
    this.view = view;
  }

  @Override
  public final void onChanged(EventValue<BopCategory> event) {
    // The category in the event is not read; only the currently selected code decides, and a null
    // code counts as hidden.
    Integer selectedCode = (Integer) screen.payment.accountPicker.selectedCode.getValue();
    boolean visible = selectedCode != null && BopCodes.CODES.contains(selectedCode);

    PaymentScreen payment = screen.payment;
    if (visible) {
      view.setVisibility(View.VISIBLE);
      payment.dateEntry.show();
    } else {
      view.setVisibility(View.GONE);
      payment.dateEntry.hide();
      // Hiding also calls update, which the visible branch skips.
      payment.dateEntry.update();
    }
  }
}
