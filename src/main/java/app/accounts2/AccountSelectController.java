/*
 * Presents a dialog in which the user picks accounts from the AccountList given to the
 * constructor, recording the choice in selectedAccounts. AccountListController feeds that list to
 * the async list machinery by wrapping it in a response with one account group and reading the
 * accounts back out. Its adapter draws each row with a checkmark when the row's account is in
 * selectedAccounts. A selection observer on the adapter edits selectedAccounts, refreshes the rows
 * and, in single-select mode, posts a follow-up on the main thread.
 */
package app.accounts2;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.accounts.ui.AccountListBaseAdapter;
import app.accounts.ui.AccountViewModel;
import app.analytics.AnalyticsTracker;
import app.banking.account.AccountGroupsResponse;
import app.cache.LoadResult;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.PersistentValue;
import app.util.MainThread;

import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.DialogController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroup;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroupList;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroupType;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.zendroid.views.LifecycleBinding;
import com.evnorix.zendroid.views.ZenRecyclerView;
import com.evnorix.zendroid.webservice.WsResponse;

import ui.controllers.ControllerResult;

import java.util.List;

public final class AccountSelectController extends DialogController<ControllerResult<AccountList>> implements ProductSource {
    /**
     * Accounts offered for selection; loadData hands this list to fromList, so the rows come from
     * what the caller passed in.
     */
    public final AccountList account;
    /**
     * Current selection, built from the caller's list; the same object is given to the row
     * adapter, so the observer's edits show up on the next refresh.
     */
    public final AccountList selectedAccounts;
    public final AccountListController listController;
    /**
     * The constructor only ever sets this to false, so every selection replaces the previous one
     * rather than toggling it.
     */
    public final boolean multipleSelect;

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return null;
    }

    public AccountSelectController(SessionController clientController, AccountList availableAccounts, AccountList selectedAccounts2) {
        super(clientController);
        this.multipleSelect = false;
        this.listController = new AccountListController(clientController);
        this.children.addChild(this.listController);
        this.account = availableAccounts;
        this.selectedAccounts = new AccountList(selectedAccounts2);
    }

    @Override
    public final DialogScreen createScreen(SessionViewFactory viewFactory) {
        return new ChooseAccountView((SessionViewFactory) viewFactory.child("choose_account"));
    }

    public final class ChooseAccountView extends DialogScreen {
        public ChooseAccountView(SessionViewFactory viewFactory) {
            AccountSelectController.this.super(viewFactory);
            AccountListController accountListController = AccountSelectController.this.listController;
            LinearLayout.LayoutParams params = addContent(new AsyncListController.ListContent<>((SessionViewFactory) this.factory, accountListController));
            // -1 is MATCH_PARENT for Android layout params, so the list content fills the dialog
            // in both directions.
            params.width = -1;
            params.height = -1;
        }
    }

    public final class AccountListController extends AsyncListController {
        public AccountListController(SessionController clientController) {
            super(clientController);
        }

        @Override
        public final List createEmptyList() {
            return new AccountList();
        }

        @Override
        public final EventValue<LoadResult<AccountGroupsResponse>> loadData() {
            return fromList(AccountSelectController.this.account);
        }

        @Override
        public final List extractItems(WsResponse wsObj) {
            // For a response built by toResponse, getAllAccounts is called on a group list holding
            // the single EB group made from the account list.
            return ((AccountGroupsResponse) wsObj).getAccountGroups().getAllAccounts();
        }

        @Override
        public final WsResponse toResponse(List listResponse) {
            AccountList list = (AccountList) listResponse;
            AccountGroupsResponse result = new AccountGroupsResponse();
            AccountGroupList accounts = new AccountGroupList();
            // All accounts go into one group of type EB, which fits the AccountGroupsResponse
            // shape that extractItems reads back.
            accounts.add(new AccountGroup(AccountGroupType.EB, list));
            result.setAccountGroups(accounts);
            return result;
        }

        @Override
        public final ZenRecyclerView.ZenAdapter createAdapter(ListPanel listView, PersistentValue pagerPosition) {
            SessionViewFactory viewFactory = (SessionViewFactory) listView.viewFactory;
            AccountRowAdapter adapter = new AccountRowAdapter(viewFactory, pagerPosition);
            // Shares the controller's selectedAccounts rather than a new list, so the checkmarks
            // drawn in onBindViewHolder follow the observer's edits.
            adapter.accountList = AccountSelectController.this.selectedAccounts;
            LifecycleBinding bindTo = listView.binding;
            // Tied to the list view's lifecycle binding; reacts to each new value of
            // adapter.accountData.
            bindTo.new ValueObserver<Account>(adapter.accountData) {
                @Override
                public final void onChanged(EventValue<Account> eventValue) {
                    // Events carrying no account are ignored, leaving the selection unchanged.
                    if (eventValue != null && eventValue.getValue() != null) {
                        Account account = eventValue.getValue();

                        // Trace for single-select: with A selected and B emitted, the list is
                        // cleared, the contains test is skipped because multipleSelect is false,
                        // and B is added, leaving just B. In multi-select mode, emitting an
                        // already selected account would remove it instead.
                        if (!outer().multipleSelect) {
                            AccountSelectController.this.selectedAccounts.clear();
                        }

                        if (outer().multipleSelect && outer().selectedAccounts.contains(account)) {
                            outer().selectedAccounts.remove(account);
                        } else {
                            outer().selectedAccounts.add(account);
                        }

                        // Rebinds the rows so the checkmarks match the new selection.
                        adapter.refresh();

                        // In single-select mode, schedule the follow-up action
                        if (!outer().multipleSelect) {
                            MainThread.post(new androidx.activity.i_2(20, this), false);
                        }
                    }
                }
            };
            return adapter;
        }

        final AccountSelectController outer() {
            return AccountSelectController.this;
        }
    }

    public final class AccountRowAdapter extends AccountListBaseAdapter {
        public AccountRowAdapter(SessionViewFactory viewFactory, PersistentValue pagerPosition) {
            super(viewFactory, pagerPosition);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AccountListBaseAdapter.AccountHolder vh = (AccountListBaseAdapter.AccountHolder) holder;
            List accounts = this.accountsState.getValue() != null ? (List) this.accountsState.getValue() : new AccountList();
            Account account2 = (Account) accounts.get(position);
            AccountViewModel accountView = (AccountViewModel) vh.view;
            accountView.setAccount(account2);
            // Membership uses contains on the shared selection list; a null list leaves every row
            // unselected.
            boolean selected = this.accountList != null && this.accountList.contains(account2);
            if (selected) {
                accountView.statusIcon.setIcon("ic_checkmark");
                accountView.statusIcon.setVisibilityFlag(0);
            } else {
                accountView.statusIcon.setVisibilityFlag(8);
            }
            // The select handler is set anew on every bind so it carries this row's account, since
            // a recycled holder can show a different account.
            accountView.setOnSelect(new com.evnorix.nedbank.roa.controllers.f_2(this, 5, account2));
        }
    }
}
