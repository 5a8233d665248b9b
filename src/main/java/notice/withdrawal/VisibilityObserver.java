/*
 * Hides the amount input while a full withdrawal is chosen and shows it for any other option. It
 * follows the withdrawal option property for as long as the lifecycle binding keeps it subscribed.
 */
package notice.withdrawal;

import android.view.View;
import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ViewProvider;

import app.binding.ObservableProperty;
import app.observable.Observables;
import app.observable.EventValue;
import payment.model.WithdrawalTyped;

public final class VisibilityObserver extends Observables.ValueCallback<WithdrawalTyped.WithdrawalOption> {
    public final WithdrawalFormController controller;
    public final ViewProvider view;

    public VisibilityObserver(LifecycleBinding lifecycleBinding, ObservableProperty observableProperty, WithdrawalFormController withdrawalFormController, TransferFormController.AmountView amountView) {
        this.controller = withdrawalFormController;
        this.view = amountView;
        lifecycleBinding.super(observableProperty);
    }

    @Override
    public final void onChanged(EventValue<WithdrawalTyped.WithdrawalOption> eventValue) {
        // GONE removes the space the field
        // takes up.
        this.view.getView().setVisibility(eventValue.getValue() == WithdrawalTyped.WithdrawalOption.FULL ? View.GONE : View.VISIBLE);
    }
}
