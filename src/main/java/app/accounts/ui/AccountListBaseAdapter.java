/*
 * A recycler adapter base for account lists. Its row count follows an observable account list, and
 * each row holder wraps a new AccountViewModel. Binding the rows is left to subclasses.
 */
package app.accounts.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenRecyclerView;

import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;
import pickers.AccountPicker;
import app.config.SessionViewFactory;

public abstract class AccountListBaseAdapter extends ZenRecyclerView.ZenAdapter<AccountListBaseAdapter.AccountHolder, SessionViewFactory> {
    public final EventValue<AccountList> accountsState;
    public final ObservableValue<Account> accountData = new ObservableValue<>();

    public AccountList accountList;

    public AccountListBaseAdapter(SessionViewFactory rootContext, PersistentValue list) {
        super(rootContext);
        // The given PersistentValue becomes the account-list source that getItemCount reads on
        // each call.
        accountsState = list;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, giving zero rows.
        AccountList accounts = accountsState.getValue() != null ? accountsState.getValue() : new AccountList();
        return accounts.size();
    }

    @NonNull
    @Override
    public final AccountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The adapter is cast to AccountPicker.AccountAdapter to reach its host, so this works
        // only on instances of that subclass; any other subclass fails here with
        // ClassCastException.
        SessionViewFactory host = ((AccountPicker.AccountAdapter) this).host;
        return new AccountHolder(new AccountViewModel(host));
    }

    public final class AccountHolder extends ZenRecyclerView.ZenViewHolder<ViewProvider> {
        public AccountHolder(AccountViewModel viewModel) {

            super(viewModel);
        }
    }
}
