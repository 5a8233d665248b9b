package app.dashboard;

import com.evnorix.nedbank.roa.views.dashboard.SegmentedGraphView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroupType;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountList;

import app.context.ActivityContext;
import app.observable.PersistentValue;
import app.resources2.GraphColorNames;

/**
 * Segmented graph over accounts; all three constructor arguments are passed as null.
 */
public final class AccountGraphView extends SegmentedGraphView<Account> {
    protected AccountGraphView() {
        super(null, null, null);
    }

    /** The ring of a group: a slice for each account, sized by its share of the group's balance, in the group's colour. */
    public AccountGraphView(ActivityContext context, PersistentValue<AccountList> accounts, AccountGroupType group) {
        super(context, accounts, GraphColorNames.graphColorName(group));
    }
}
