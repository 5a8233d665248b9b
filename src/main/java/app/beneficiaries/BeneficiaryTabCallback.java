/*
 * A result callback for the beneficiary create flow. Only a Boolean.TRUE result drops the cached
 * beneficiaries and finishes the create controller with its stored result. Any other result leaves
 * the controller open.
 */
package app.beneficiaries;

import app.config.SessionController;
import navigation.ResultCallback;
import app.service.BankingRequests;

import java.io.Serializable;

public final class BeneficiaryTabCallback extends ResultCallback
{
    public final BeneficiaryCreateController controller;
    
    public BeneficiaryTabCallback(final BeneficiaryCreateController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onResult(final Serializable serializable) {
        // A null result passes the cast and is treated as not confirmed. A non-Boolean result
        // throws a ClassCastException.
        final Boolean confirmed = (Boolean) serializable;
        if (Boolean.TRUE.equals(confirmed)) {
            // Drop the cached beneficiaries so the list is loaded again
            this.controller.getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.BENEFICIARIES);
            // Invalidation happens before finishing, so the screen that regains focus finds no
            // cached list.
            this.controller.finish(this.controller.result);
        }
    }
}
