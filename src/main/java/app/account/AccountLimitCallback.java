/*
 * Receives the cached result of an account-detail lookup for OverdraftLimitController. On success
 * it copies the overdraft limit onto the account held by that controller's
 * DocumentRequestController; on failure it logs the error and turns that controller's loading
 * state off.
 */
package app.account;

import app.banking.account.AccountDetailResponse;
import app.cache.CacheEntry;
import com.evnorix.nedbank.roa.ws.model.banking.account.AccountDetails;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.Observables;

public final class AccountLimitCallback
        extends Observables.CachedCallback
{
    public final OverdraftLimitController controller;

    public AccountLimitCallback(OverdraftLimitController controller, LifecycleBinding lifecycle, CacheEntry cacheEntry)
    {
        // The superclass is an inner class, so lifecycle is passed as its enclosing instance along
        // with the cache entry.
        lifecycle.super(cacheEntry);

        this.controller = controller;
    }

    @Override
    public final void onSuccess(Object data)
    {
        // The payload must be an AccountDetailResponse, or the cast throws ClassCastException.
        AccountDetails details = (AccountDetailResponse)data;
        controller.documentRequestController.account.setOverdraftLimit(details.getOverdraftLimit());
    }

    @Override
    public final void onError(Exception exception)
    {
        controller.documentRequestController.getSession().getHandler().logError(exception);
        controller.documentRequestController.setLoading(false);
    }
}
