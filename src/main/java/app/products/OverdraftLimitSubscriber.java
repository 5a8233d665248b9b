/*
 * Loads account details, records in the overdraft controller whether the overdraft limit is
 * exactly zero, and then recomputes overdraftFlag.
 */
package app.products;

import com.evnorix.nedbank.roa.ws.model.banking.account.AccountDetails;

import java.math.BigDecimal;

import app.cache.CacheEntry;
import ui.controllers.ChildControllers;
import app.banking.account.AccountDetailResponse;

public final class OverdraftLimitSubscriber extends ChildControllers.LoadObserver {

    public final OverdraftController owner;

    public OverdraftLimitSubscriber(OverdraftController controller, ChildControllers children, CacheEntry d) {

        owner = controller;
        children.super(d);
    }

    @Override
    public final void onLoaded(Object v) {
        AccountDetails details = (AccountDetailResponse) v;
        // compareTo ignores scale, so 0.00 counts as zero. A null response or null limit gives
        // false, and so does a limit of 500.
        boolean b = (details != null
                && details.getOverdraftLimit() != null
                && details.getOverdraftLimit().compareTo(BigDecimal.ZERO) == 0);

        OverdraftController g = owner;
        g.zeroLimit.setValue(b);
        // The flag is recomputed after zeroLimit is set, so the new value is already in place.
        Boolean flag = OverdraftController.computeOverdraftFlag(g);
        g.overdraftFlag.setValue(flag);
    }
}
