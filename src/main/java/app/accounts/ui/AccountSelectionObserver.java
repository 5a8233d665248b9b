/*
 * Keeps an AccountViewModel's selected state in step with an observed account: on each change the
 * view is marked selected only if its own account equals the new value.
 */
package app.accounts.ui;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import app.observable.PersistentValue;

public final class AccountSelectionObserver extends Observables.ValueCallback<Account> {
    public final AccountViewModel viewModel;

    public AccountSelectionObserver(AccountViewModel viewModel, LifecycleBinding owner, PersistentValue accountPersistentValue) {
        // ValueCallback is an inner class, so the callback is created with owner as its enclosing
        // instance.
        owner.super(accountPersistentValue);
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(EventValue<Account> value) {
        // A null value, or a view with no account, leaves the current selected state unchanged.
        if (value.getValue() != null && viewModel.account != null) {
            viewModel.setSelected(viewModel.account.equals(value.getValue()));
        }
    }
}
