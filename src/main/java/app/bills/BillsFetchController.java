/*
 * A bill list controller that fetches beneficiaries by sending a BillBeneficiariesRequest through
 * the session's primary cookie store; it keeps the list screen that created it.
 */
package app.bills;

import app.config.SessionController;

import com.evnorix.nedbank.roa.ws.msg.transfer.bill.BillBeneficiariesRequest;
import com.evnorix.nedbank.roa.ws.msg.transfer.bill.BillBeneficiariesResponse;

import app.cache.ResultHolder;

public final class BillsFetchController extends BaseBillController {
    public final BillsListScreen listController;

    public BillsFetchController(BillsListScreen listController, SessionController context) {
        super(context);
        this.listController = listController;
    }

    @Override
    public final ResultHolder<BillBeneficiariesResponse> fetchDetail() {
        // Each fetch builds a new request from the value query has at call time.
        return getContext().primaryCookieStore.execute(new BillBeneficiariesRequest(query));
    }
}
