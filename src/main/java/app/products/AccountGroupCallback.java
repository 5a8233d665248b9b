/*
 * Receives the result of the account-group fetch started by AccountGroupPanel and hands the
 * groups, or null on failure, to setAccountGroups together with the panel's owning section and
 * container.
 */
package app.products;

import com.evnorix.zendroid.views.AsyncView;

import app.cache.CacheEntry;
import app.banking.account.AccountGroupsResponse;

public final class AccountGroupCallback extends AsyncView.ServiceCallback {

    public final AccountGroupPanel owner;

    public AccountGroupCallback(AccountGroupPanel g, CacheEntry d) {

        owner = g;
        // ServiceCallback is an inner class of AsyncView, so this qualified super call makes the
        // panel its enclosing instance and passes on the cache entry.
        g.super(d);
    }

    @Override
    public final void onFailure(Exception error) {

        AccountGroupPanel p = owner;
        ProductSection.AccountGroupsSection.setAccountGroups(p.owner, p.container, null);
    }

    @Override
    public final void onSuccess(Object result) {

        AccountGroupsResponse response = (AccountGroupsResponse) result;
        AccountGroupPanel p = owner;
        ProductSection.AccountGroupsSection.setAccountGroups(p.owner, p.container, response.getAccountGroups());
    }
}
