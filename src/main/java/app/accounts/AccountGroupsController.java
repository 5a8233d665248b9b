/*
 * Loads the session's banking summary as a grouped account list and shows it through an account
 * list adapter. getSource supplies the event value, extractGroups pulls the groups out of each
 * response, and every row built by the adapter receives selectedAccount. In split view, outside
 * the profile's account selection subclass, refreshSelected opens the first account while none is
 * selected. launchTransfer hands that account's group and selectedAccount to an
 * AccountDetailController and navigates to it.
 */
package app.accounts;

import androidx.recyclerview.widget.RecyclerView;

import app.accounts.ui.AccountListAdapter;
import app.accounts2.AccountDetailController;
import app.banking.account.AccountGroupsResponse;
import app.cache.LoadResult;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.PersistentValue;
import app.profile.ProfileController;
import app.util.MainThread;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroupList;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenRecyclerView;
import com.evnorix.zendroid.webservice.WsResponse;
import navigation.ServiceTask;

import java.util.List;

public class AccountGroupsController extends AsyncListController {
    /**
     * Passed to every AccountRowProvider and to the AccountDetailController that launchTransfer
     * creates. refreshSelected only opens an account on its own while this holds null.
     */
    public final PersistentValue<Account> selectedAccount;

    public AccountGroupsController(SessionController sessionController) {
        super(sessionController);
        this.selectedAccount = new PersistentValue<Account>();
    }

    @Override
    public final List createItems() {
        // Starts as an empty AccountGroupList; refreshSelected and launchTransfer both cast the
        // items value back to this type.
        return new AccountGroupList();
    }

    @Override
    public ZenRecyclerView.ZenAdapter createAdapter(ListPanel listPanel, PersistentValue persistentValue) {
        ((RecyclerView)listPanel.view).setVerticalScrollBarEnabled(false);
        // The anonymous adapter overrides three hooks: the group row background in split view, the
        // account row view, and click handling.
        return new AccountListAdapter(this.getSession(), listPanel, persistentValue){

            @Override
            public final AccountListAdapter.PaddedRow createGroupView() {
                AccountListAdapter.PaddedRow row = super.createGroupView();
                // The profile's account selection keeps the default group background even in split
                // view, the same exception refreshSelected makes.
                if (this.session.isSplitView() && !(AccountGroupsController.this instanceof ProfileController.AccountSelection)) {
                    row.content.setBackgroundStyle("white");
                }
                return row;
            }

            @Override
            public final ViewProvider createAccountView() {
                // Each row provider is given this controller's single selectedAccount value rather
                // than a copy of the account.
                return new AccountRowProvider(this.viewContext, AccountGroupsController.this.selectedAccount);
            }

            @Override
            public final void onAccountClick(Account account) {
                // Account clicks are not handled inline; they are posted to the main thread
                // together with this controller and the clicked account.
                MainThread.post(new androidx.appcompat.app.s_2(AccountGroupsController.this, 11, account), false);
            }
        };
    }

    @Override
    public EventValue<LoadResult<AccountGroupsResponse>> getSource() {
        // The banking summary is looked up in the session's primaryCookieStore under this
        // controller's cacheKey.
        return this.getSession().primaryCookieStore.getBankingSummary(this.cacheKey);
    }

    @Override
    public final void refreshSelected(ListPanel listPanel) {
        // Outside split view, or for the profile account selection, no account is opened without a
        // click.
        if (this.getSession().isSplitView() && !(this instanceof ProfileController.AccountSelection)) {
            AccountGroupList accountGroupList = (AccountGroupList)this.items.getValue();
            // An empty group list gives a null from getFirstOrNull, and then nothing is opened.
            if (accountGroupList != null && accountGroupList.getAllAccounts() != null && this.selectedAccount.getValue() == null) {
                Account firstAccount = accountGroupList.getAllAccounts().getFirstOrNull();
                if (firstAccount != null) {
                    // Opening happens only while selectedAccount is null, so once an account is
                    // selected, later refreshes open nothing.
                    this.launchTransfer(firstAccount);
                }
            }
        }
    }

    @Override
    public final void applyPadding(AsyncListController.ListSection listSection) {
        int padding = this.getSession().localization.getDimension("content.padding");
        ListPanel listPanel = listSection.panel;
        listPanel.setItemSpacing(padding);
        // Half the content padding becomes each inset, with integer division: a padding of 16
        // gives 16 between items and 8 on every edge, and 15 gives 7.
        int inset = padding / 2;
        listPanel.insetLeft = inset;
        listPanel.insetTop = inset;
        listPanel.insetRight = inset;
        listPanel.insetBottom = inset;
    }

    @Override
    public final List extractGroups(WsResponse wsResponse) {
        // Assumes the response is an AccountGroupsResponse; any other type throws
        // ClassCastException.
        return ((AccountGroupsResponse)wsResponse).getAccountGroups();
    }

    public final void launchTransfer(Account account) {
        // Requires the items to be loaded, since the group list is read without a null check. Only
        // the accounts sharing the clicked account's group are passed on, along with
        // selectedAccount itself.
        ServiceTask task = new AccountDetailController(this.getSession(), ((AccountGroupList)this.items.getValue()).getAccountsByGroup(account.getAccountGroup()), account, this.selectedAccount);
        task.navigate(task, 0);
    }

}
