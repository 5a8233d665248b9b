package app.accounts2;

import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

/**
 * The detail of an account, opened from the banking list: a page for each account of its group,
 * swiped sideways, each with the account's card, its history and its details.
 */
public final class AccountDetailController extends SimpleController implements ProductSource {

    /** The accounts of the group, one page each. */
    public final AccountList accounts;

    /** The account of the page shown; the banking list marks it. */
    public final PersistentValue<Account> selectedAccount;

    public final AccountPagerController pager;

    public AccountDetailController(SessionController session, AccountList accounts, Account account, PersistentValue<Account> selectedAccount) {
        super(session);
        this.accounts = accounts;
        this.selectedAccount = selectedAccount;
        // indexOf gives -1 for an account that is not in the list, and Math.max turns that into
        // the first page. The list must hold at least one account, because get(0) has nothing to
        // return on an empty list.
        int position = Math.max(0, accounts.indexOf(account));
        // The selected account always names an account of the list, even when the account given
        // was not in it.
        selectedAccount.setValue(accounts.get(position));
        title.setValue(session.localization.getString("account.detail.screen_title"));
        // The pager opens on the same position that was just published as selected, so the page
        // shown and the selection agree from the start.
        pager = new AccountPagerController(session, accounts, position, selectedAccount);
        children.addChild(pager);
    }

    @Override
    public final Selectable createView(SessionViewFactory factory) {
        return new DetailView(factory.withPath("account.detail"));
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.ACCOUNT_DETAIL;
    }

    /** The screen: the pager of the account pages below the header. */
    public final class DetailView extends NavigationHeaderView<Serializable> {
        public DetailView(SessionViewFactory factory) {
            super(factory, AccountDetailController.this);
            // The pager takes the whole width under the header and the remaining height.
            appendFill(pager.createView(factory)).width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }
}
