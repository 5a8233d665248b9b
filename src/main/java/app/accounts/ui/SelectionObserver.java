/*
 * Copies an observed boolean onto an AccountViewModel's selected state.
 */
package app.accounts.ui;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import app.observable.BooleanValue;

public final class SelectionObserver extends Observables.ValueCallback<Boolean> {
    public final AccountViewModel viewModel;

    public SelectionObserver(AccountViewModel viewModel, LifecycleBinding owner, BooleanValue isSelected) {
        owner.super(isSelected);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(EventValue<Boolean> isSelected) {
        // Boolean.TRUE.equals treats a null value as false, so a cleared flag deselects the view.
        viewModel.setSelected(Boolean.TRUE.equals(isSelected.getValue()));
    }
}
