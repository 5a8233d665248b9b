package app.home;

import android.view.Gravity;

import app.accounts.ui.AmountRow;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.dashboard.AccountGraphView;
import app.observable.EventValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.GraphPresenter;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.zendroid.views.ViewProvider;

import dashboard.AccountGroup;

/**
 * The ring of an account group on the dashboard: a slice for each account, sized by its share of
 * the group's available balance. Its middle shows the group's available balance until an account is
 * picked in the legend, then that account's.
 */
public final class GroupGraph extends GraphPresenter {
    public final AccountGroup group;

    /** The group's accounts, each with its share of the group in percent. */
    public final PersistentValue<AccountList> accounts = new PersistentValue<>();

    /** The account picked in the legend; null until one is picked, for the whole group. */
    public final PersistentValue<Account> selectedAccount = new PersistentValue<>();

    public GroupGraph(SessionController session, AccountGroup group) {
        super(session);
        this.group = group;
        // Set, not given to the constructor: a value's listeners hear of it only once it is set.
        accounts.setValue(group.getAccounts());
    }

    @Override
    public final GraphContainer getPrimaryGraph(SessionViewFactory factory) {
        GraphContainer centre = new GraphContainer(factory);
        final AmountRow amount = new AmountRow(factory, "available");
        amount.centre();
        centre.addViewFrom(amount).setGravity(Gravity.CENTER);
        // Runs on each pick. Null brings back the group's own figures.
        amount.binding.new ValueCallback<Account>(selectedAccount) {
            @Override
            public void onChanged(EventValue<Account> value) {
                Account account = value.getValue();
                if (account == null) {
                    // The group gives a currency code, an account a currency symbol; both go to
                    // the same setter.
                    amount.setPrimaryAmount(group.getCurrencyCode(), group.getPrimaryBalance());
                    amount.labelText.setText(group.toLocalizedString(amount.context));
                } else {
                    amount.setPrimaryAmount(account.getCurrencySymbol(), account.getAvailableBalance());
                    amount.labelText.setText(account.getAccountName());
                }
            }
        };
        // selectedAccount stays null until a pick, and listeners hear only of values that are set,
        // so the group's figures are shown here first.
        amount.setPrimaryAmount(group.getCurrencyCode(), group.getPrimaryBalance());
        amount.labelText.setText(group.toLocalizedString(amount.context));
        return centre;
    }

    @Override
    public final ViewProvider getSecondaryGraph(SessionViewFactory factory) {
        // The ring reads the accounts and the group type; the type picks the ring's colour.
        return new AccountGraphView(factory, accounts, group.getAccountGroup());
    }

    /** Picks the account: its balance shows in the middle of the ring. */
    public final void select(Account account) {
        // Null goes back to the group's available balance.
        selectedAccount.setValue(account);
    }
}
