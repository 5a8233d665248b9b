package app.accounts;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import app.accounts.ui.AccountSelectionObserver;
import app.accounts.ui.AccountViewModel;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

/**
 * The account row of the banking tab: it is marked as selected while its account is the one the
 * detail shows.
 */
public final class AccountRowProvider extends AccountViewModel {

    public AccountRowProvider(SessionViewFactory factory, PersistentValue<Account> selectedAccount) {
        super(factory);
        // The row is marked again whenever selectedAccount changes. The observer is tied to this
        // row's binding.
        new AccountSelectionObserver(this, binding, selectedAccount);
    }
}
