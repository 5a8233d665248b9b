/*
 * Keeps an account presenter's selected flag in step with an observed account value, attached
 * through the given lifecycle binding to the observables it watches.
 */
package app.dashboard;

import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;

public final class AccountSelectionObserver extends Observables.ValueCallback<Account> {
    public final AccountPresenter presenter;

    public AccountSelectionObserver(AccountPresenter presenter, LifecycleBinding lifecycle, PersistentValue observables) {
        lifecycle.super(observables);
        this.presenter = presenter;
    }

    @Override public final void onChanged(EventValue<Account> account) {
        // Null on either side leaves the flag as it was; otherwise the flag becomes true only when
        // the observed account equals the presenter's own.
        if (account.getValue() != null && presenter.selectedAccount != null) {
            presenter.setSelected(presenter.selectedAccount.equals(account.getValue()));
        }
    }
}
