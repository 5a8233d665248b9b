package app.accounts2;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.ListPagerController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;
import com.evnorix.zendroid.views.ViewProvider;

import java.util.ArrayList;

/**
 * The pages of the account detail, one for each account of the group; the account of the page
 * shown is published as the selected account.
 */
public final class AccountPagerController extends ListPagerController<Account, AccountList> {
    private static final long serialVersionUID = 4096728519340725182L;

    /** The page of each account, in the order of the accounts. */
    public final ArrayList<AbstractFormController> pages = new ArrayList<>();

    public AccountPagerController(SessionController session, AccountList accounts, int position, PersistentValue<Account> selectedAccount) {
        super(session, accounts, position);
        // There is one page per account, built once in list order, so page i always shows
        // accounts.get(i).
        for (int i = 0; i < accounts.size(); i++) {
            AbstractFormController page = new AbstractFormController(session, accounts.get(i), i, this);
            pages.add(page);
            children.addChild(page);
        }
        // The listener maps each change of selectedPosition to the account at that position and
        // publishes it in selectedAccount.
        new AccountSelectListener(this, children, selectedPosition, selectedAccount, accounts);
    }

    @Override
    public final ViewProvider createPage(SessionViewFactory factory, int position) {
        // position must lie in 0 to accounts.size() - 1, since it indexes pages directly.
        return pages.get(position).createView(factory);
    }

    @Override
    public final PagerView createView(SessionViewFactory factory) {
        return new AccountRowBinder(this, factory);
    }
}
