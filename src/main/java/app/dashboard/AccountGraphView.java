package app.dashboard;

import com.evnorix.nedbank.roa.views.dashboard.SegmentedGraphView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

/**
 * Segmented graph over accounts; all three constructor arguments are passed as null.
 */
public final class AccountGraphView extends SegmentedGraphView<Account> {
    protected AccountGraphView() {
        super(null, null, null);
    }
}
